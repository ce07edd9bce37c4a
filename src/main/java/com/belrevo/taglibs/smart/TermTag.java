/*
 * Trims its buffered body and, if it is not blank, passes it to the nearest enclosing SumTag,
 * which must exist. The body is then cleared so the raw text is not written to the page.
 */
package com.belrevo.taglibs.smart;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

public class TermTag extends BodyTagSupport{

	public int doAfterBody() throws JspTagException{
		SumTag sumTag=(SumTag)findAncestorWithClass(this,SumTag.class);
		
		BodyContent bc=getBodyContent();
		String term=bc.getString();
		if(term!=null && !term.trim().equals(""))
			sumTag.add(term.trim());
		bc.clearBody();
		
		return SKIP_BODY;
	}
}
