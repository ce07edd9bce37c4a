package com.belrevo.taglibs.smart;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Tag implementation for the drop down menu the enclosing "select"
 * tag.
 */

public class OptionTag extends BodyTagSupport {

    private String value = "";

    public OptionTag() {
    }

    /**
     *  Set the value of this option. 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Register this option with the enclosing select tag, using the body
     * as the option text, or the value if the body is blank.
     */
    public int doAfterBody() throws JspTagException {
        SelectTag parent = (SelectTag)findAncestorWithClass(this, SelectTag.class);
        
        BodyContent bc = getBodyContent();
        String s = bc.getString();
         // This if governs the whole if/else below, so a null or blank value registers nothing.
         if (value != null && !value.trim().equals(""))
        if (s == null || s.trim().equals(""))
            parent.putOption(value, value);
        else
            parent.putOption(value, (s != null && !s.trim().equals("")) ? s : value);
        
        bc.clearBody();
        
        return SKIP_BODY;
    }

}
