package com.belrevo.taglibs.smart;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Tag implementation for the parameter of query, embedded in the "link" tag.
 */
public class QueryParameterTag extends BodyTagSupport {

    private String name = "";
    public QueryParameterTag() {
    }
    /**
     * Set the name of the query parameter. 
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     *  Pass the body text as a query parameter to the enclosing link tag,
     *  if both the name and the text are not blank.
     */
    public int doAfterBody() throws JspTagException {
        // Requires an enclosing LinkTag.
        LinkTag parent = (LinkTag)findAncestorWithClass(this, LinkTag.class);

        BodyContent bc = getBodyContent();
        String s = bc.getString();

        // Both the name and the body must be non-blank after trimming, or nothing is passed on.
        // The untrimmed body is passed, so surrounding whitespace is kept.
        if (name != null && !name.trim().equals("") && s != null && !s.trim().equals("")) {
            parent.putParameter(name, bc.getString());
        }

        // The buffer is emptied after its text has been read.
        bc.clearBody();

        return SKIP_BODY;
    }

}
