package com.cj.encode;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Simple helper class for translation tags.
 * Registers a single String id variable
 * which is bound to the id attribute supplied
 * to the tag 
*/

public class strVariable extends TagExtraInfo
{
    public VariableInfo[] getVariableInfo(TagData td)
    {
        String id = td.getAttributeString("id");
        if (id == null) return null;

        VariableInfo[] vi = new VariableInfo[1];
        // Declares a new String variable named by id, usable after the end tag, where doEndTag
        // stores the value.
        vi[0] = new VariableInfo(id, "java.lang.String", true, VariableInfo.AT_END);
        return vi;
    }
}
