package com.belrevo.taglibs.request;

import com.belrevo.util.HTMLUtil;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class ParameterTag extends TagSupport {
    private String name = null;
    private String defaultValue = "";
    private boolean flag;
    
    public ParameterTag() {
    }

    /**
     *  Set the name of the parameter to return. 
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *  Set the default value to return if the parameter isn't set. 
     */
    public void setDefault(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     *  The body of this tag is never evaluated.
     */
    public int doStartTag() throws JspTagException {
        return SKIP_BODY;
    }

    /**
     *  Print the request parameter, or the default value if the parameter
     *  is missing or no name was set.
     */
    public int doEndTag() throws JspTagException {
        String message = "";

        try {
            if (name != null) {
                message = pageContext.getRequest().getParameter(name);
                
                // getParameter gives null only when the parameter is absent. A present but empty
                // value prints nothing, not the default.
                if (message != null) {
                    pageContext.getOut().print(escapeHtml(message));
                } else {
                    pageContext.getOut().print(defaultValue);
                }
            } else {
                pageContext.getOut().print(defaultValue);
            }
        } catch (Exception ex) {
            // Any failure, including a write error, is only logged, and the rest of the page still
            // renders.
            System.err.println("Parameter Tag:doEndTag caught: " + ex);
        }

        return EVAL_PAGE;
    }

    /**
     * Replaces the five HTML-special characters with entities, as HTMLUtil.getHTMLencode does.
     */
    private static String escapeHtml(String text) {
        return HTMLUtil.getHTMLencode(text);
    }
}
