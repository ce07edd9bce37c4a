/*
 * Gathers value and text pairs that nested OptionTag bodies pass to putOption, then in doEndTag
 * writes either a select element with one option per pair or, when not editable, only the selected
 * value's text.
 */
package com.belrevo.taglibs.smart;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Tag implementation for the drop down menu button.
 */

public class SelectTag extends BodyTagSupport {
	/**
	 * TreeMap orders options by value string, not body order, and a repeated value replaces the
	 * earlier text.
	 */
	private Map options = new TreeMap();
	private String selectedValue = null;
	private int size = 0;
	private String name = null;
	private boolean editable = true;

	public SelectTag() {
	}

	public void setSelectedValue(String value) {
		selectedValue = value;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void putOption(String value, String text) {
		options.put(value, text);
	}

	public int doStartTag() throws JspTagException {
		// Clearing here keeps options from a previous use of the same tag instance out of this
		// rendering.
		options.clear();
		return EVAL_BODY_BUFFERED;
	}

	public int doEndTag() throws JspTagException {
		try {
			StringBuffer strHtml = new StringBuffer();
			if (editable) {
				strHtml.append("<select");
				strHtml.append(size > 0 ? " size=\"" + size + "\"" : "");
				strHtml.append(" name=\"" + name + "\">");
				Iterator iter = options.keySet().iterator();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					String value = (String) options.get(key);
					strHtml.append("<option value=\"" + key + "\"");
					// Only the key equal to selectedValue is marked selected; a null selectedValue
					// marks none.
					strHtml.append(
							key.equals(selectedValue) ? " selected>" : ">");
					strHtml.append(value);
					strHtml.append("</option>");
				}
				strHtml.append("</select>");
			} else {
				// If no option has selectedValue as its key, get returns null and toString throws
				// NullPointerException.
				strHtml.append(options.get(selectedValue).toString());
			}
			pageContext.getOut().print(strHtml.toString());
		} catch (IOException ex) {
			throw new JspTagException("LinkTag: " + ex.getMessage());
		}

		return EVAL_PAGE;
	}
}
