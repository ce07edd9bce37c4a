/*
 * Includes its body only when the nearest enclosing ConditionalTag returns true from getValue, and
 * skips it otherwise. Page processing always continues after this tag.
 */
package com.belrevo.taglibs.smart;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class TrueTag extends TagSupport{

	public TrueTag(){super();}
	public int doStartTag() throws JspTagException{
		ConditionalTag conditionalTag=(ConditionalTag)findAncestorWithClass(this,ConditionalTag.class);
		boolean value=conditionalTag.getValue();
		return (value?EVAL_BODY_INCLUDE:SKIP_BODY);
	}
	public int doEndTag() throws JspTagException{
		return EVAL_PAGE;
	}
}
