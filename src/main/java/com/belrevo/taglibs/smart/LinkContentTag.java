package com.belrevo.taglibs.smart;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag implementation for the content of the link text, which is well embedded in the enclosing "link" tag.
 * This tag reads the text evaluated from the body between the opening and closing tags of itself.
 */

public class LinkContentTag extends BodyTagSupport {
	public LinkContentTag() {
	}

	/**
	 * Hands the evaluated body text to the nearest enclosing LinkTag. Returning SKIP_BODY means
	 * the body is evaluated only once.
	 */
	public int doAfterBody() throws JspTagException {
		LinkTag ancestor = (LinkTag) TagSupport.findAncestorWithClass(this, LinkTag.class);
		BodyContent body = getBodyContent();

		ancestor.setLinkContent(body.getString());
		// The body buffer is emptied once its text has been passed to the link tag.
		body.clearBody();

		return SKIP_BODY;
	}
}
