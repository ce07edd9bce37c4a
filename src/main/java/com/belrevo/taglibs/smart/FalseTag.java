package com.belrevo.taglibs.smart;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag implementation for the "false" branch of the enclosing conditional tag.
 * Render the body of this tag if and only if the enclosing tag is "false", that
 * is, the evaluated value of the test attribute is false.
 */

public class FalseTag extends TagSupport {
	public FalseTag() {
	}

	/**
	 * Renders the body only when the nearest enclosing ConditionalTag's result is false, so such
	 * an ancestor is required.
	 */
	public int doStartTag() throws JspTagException {
		ConditionalTag ancestor = (ConditionalTag) TagSupport.findAncestorWithClass(this, ConditionalTag.class);
		boolean result = ancestor.getValue();

		return result ? SKIP_BODY : EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspTagException {
		return EVAL_PAGE;
	}
}
