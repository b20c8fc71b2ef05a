package com.cj.encode;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Convert to numeric encodings (i.e., &#: format) the data contained in the tag body.
 * A typical usage is:
 *<PRE>
  <m:encode>
  This is some text to be HTML Entity-Encoded.
  </m:encode>
</PRE>
 * <P>By default, all characters are converted, but there is a 'keep ascii' attribute to only
 * 'convert' data that is not ASCII.
 * 
 * <P>The encoded data is written directly to the writer of the page, unless
 * the id attribute is specified. In this case, the encoded data is
 * stored in a page attribute by that id.
 * 
 * <P>The encoded data actually gets generated after the body is evaluated.
 */
public class
NumericEncodeTag extends BodyTagSupport
{
    /**
    * Default Constructor
    *
    */
    public NumericEncodeTag()
    {
        super();
    }

    /**
    * Sets the name of the page attribute
    * that receives the encoded data
    */
    public void setId(String id)
    {
        this.id = id;
    }

    public String getId() { return id; }

    /**
    * Defaults to false
    *
    */
    public void setKeepAscii(boolean keepAscii) {
        this.keepAscii = keepAscii;
    }

    /**
    * Returns the keep ascii attribute of this Tag
    */
    public boolean getKeepAscii()
    {
        return keepAscii;
    }

    public int doAfterBody() throws JspException {
        BodyContent body = getBodyContent();
        if (body == null)
            sBody = "";
        else {
            sBody = body.getString();
            body.clearBody();
        }
        // Leading and trailing whitespace of the body is dropped before encoding.
        sBody = sBody.trim();
        return SKIP_BODY;
    }

    /**
    * Writes the encoded body into a page
    * attribute named by id, or into the
    * page output otherwise
    */
    public int doEndTag() throws JspException
    {
    StringBuffer output = new StringBuffer("");
    int ch;
    String sNext = "";
    // sBody stays null when doAfterBody did not run, as with an empty body, and the output is then
    // empty.
    if (sBody == null) sBody = "";
    for (int i = 0; i < sBody.length(); i += Character.charCount(ch)) {
        ch = sBody.codePointAt(i);
        // With keepAscii set, only characters below 127 are copied unchanged; 127 and above are
        // always encoded.
        if (keepAscii && (ch < 127))
            output.append((char)ch);
        else {
            // Other characters are written as their code point value, so 'A' becomes &#65;.
            if ((ch < 192) || (ch > 255)) {
                sNext = "&#" + ch + ';';
            } else {
                // Characters 192 to 255 are shifted up by 848 before encoding, so 192 becomes
                // &#1040; and 255 becomes &#1103;.
                ch = ch - 192 + 1040; // in range 1040 to 1103
                sNext = "&#" + ch + ';';
            }
            output.append(sNext);
        }
    }
    // With an id, the result goes only into a page-scope attribute and nothing is written to the
    // page.
    if(id!=null)
        pageContext.setAttribute(id,output.toString(), PageContext.PAGE_SCOPE);
    else
    try
    {
        pageContext.getOut().write(output.toString());
    }
    catch(Exception Ex)
    {
        throw new JspException("encoding: could not write data");
    }
    // drop the body; id and keep ascii stay set until release
    sBody = null;
    return EVAL_PAGE;
    }
    
    /**
    * Resets this Tag's 
    * attribute variables
    */
    public void release()
    {
        dropData();
    }

    /**
    * private Method to drop 
    * all referenced Tag Data:
    * id, body and keep ascii flag
    */
    private void dropData()
    {
        this.id             = null;
        sBody = null;
        keepAscii = false;
    }

    private String 
                    id                  = null;
    private boolean keepAscii = false;
    private String sBody = null;
}
