/*
 * Looks up the attribute named by id in request, session or page scope, passes it to doTest and
 * keeps the boolean, so nested tags such as FalseTag can read it through getValue while the body,
 * which is always included, runs.
 */
package com.belrevo.taglibs.smart;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Tag implementation for the conditional tag.
 */

public class ConditionalTag extends BodyTagSupport {
    private boolean result;
    private String id;
    private String scope;

    public ConditionalTag() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public boolean getValue() {
        return result;
    }

    public int doStartTag() throws JspTagException {
        Object value = null;
        
        // Any scope other than these three leaves value null, so doTest receives null.
        if (scope.equals("request")) {
            value = pageContext.getRequest().getAttribute(id);
        } else if (scope.equals("session")) {
            value = pageContext.getSession().getAttribute(id);
        } else if (scope.equals("page")) {
            value = pageContext.getAttribute(id);
        }

        // result must be stored before the body runs, because nested tags read it from their own
        // doStartTag.
        result = doTest(value);
        
        return EVAL_BODY_INCLUDE;
    }

    protected boolean doTest(Object value) throws JspTagException {
        return false;
    }

    public int doEndTag() throws JspTagException {
        return EVAL_PAGE;
    }
}
