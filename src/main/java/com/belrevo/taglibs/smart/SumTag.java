/*
 * Adds up the integers that nested TermTag tags pass in through add, and prints the total when the
 * tag ends. The list is cleared in doStartTag so that terms from an earlier use of this instance
 * are not counted again.
 */
package com.belrevo.taglibs.smart;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

public class SumTag extends BodyTagSupport{
	
	private List terms=new ArrayList();
	public void add(String term){terms.add(term);}

	public SumTag(){super();}
	public int doStartTag() throws JspTagException{
		terms.clear();
		return EVAL_BODY_BUFFERED;
	}
	public int doEndTag() throws JspTagException{
		try{
			int result=0;
			Iterator it=terms.iterator();
			while(it.hasNext())
				result+=Integer.parseInt((String)it.next());
			pageContext.getOut().print(result);
			return EVAL_PAGE;
		}catch(IOException e){
			throw new JspTagException("SumTag: "+e.getMessage());
		}
	}

}
