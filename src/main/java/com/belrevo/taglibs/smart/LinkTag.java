/*
 * A body tag that prints one anchor: its href is the href attribute followed by a query string
 * built by putParameter, and its text comes from setLinkContent. doStartTag clears both values and
 * lets the body run, so nested tags can call those setters. doEndTag then writes the finished
 * link; the buffered body content itself is never printed.
 */
package com.belrevo.taglibs.smart;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Tag implementation for the link. The nested "linkContent" tag gives the link text
 * and the nested "queryParameter" tags give the query parameters, in page order.
 */

public class LinkTag extends BodyTagSupport {
	private String href = "";
	private String linkContent = "";
	private StringBuffer query = new StringBuffer();

	public LinkTag() {
	}

	public void setHref(String href) {
		this.href = href;
	}

	public void setLinkContent(String content) {
		linkContent = content;
	}

	/**
	 * Append a URL-encoded parameter to the query string.
	 */
	public void putParameter(String name, String value) throws JspTagException {
		try {
			// The first parameter opens the query with "?" and each later one adds "&", so q="a b"
			// followed by r="&" gives "?q=a+b&r=%26".
			query.append(query.length() == 0 ? "?" : "&");
			query.append(URLEncoder.encode(name, "UTF-8"));
			// Name and value are both encoded as UTF-8 form data, so spaces become + and reserved
			// characters become %XX escapes.
			query.append("=" + URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			throw new JspTagException("LinkTag: " + ex.getMessage());
		}
	}

	public int doStartTag() throws JspTagException {
		// Containers reuse tag instances, so each use starts with no content and no parameters.
		linkContent = "";
		query = new StringBuffer();
		// Buffers the body so nested tags run and report before doEndTag writes the link.
		return EVAL_BODY_BUFFERED;
	}

	public int doEndTag() throws JspTagException {
		try {
			// href and linkContent are written as given, without HTML encoding; only the query
			// parameters pass through URLEncoder.
			pageContext.getOut().print(
					"<a href=\"" + href + query + "\">" + linkContent + "</a>");
		} catch (IOException ex) {
			throw new JspTagException("LinkTag: " + ex.getMessage());
		}

		return EVAL_PAGE;
	}
}
