/*
 * Formats the tag body through a character pattern, then either stores the result as a page-scope
 * attribute named by id or prints it to the enclosing output. doAfterBody reads and clears the
 * body, prepare builds the formatted string, and release resets the attributes to their defaults.
 */
package com.cj.format;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class FormatStringTag extends BodyTagSupport {

  private String pattern = null;
  private boolean truncate = false;
  private String id = null;

  public void setId(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  public String getPattern() {
    return pattern;
  }

  public void setTruncate(boolean truncate) {
    this.truncate = truncate;
  }

  public boolean getTruncate() {
    return truncate;
  }

  public int doAfterBody() throws JspException {
    BodyContent bodyContent = this.getBodyContent();

    // Grab the original value
    String s = bodyContent==null? "" : bodyContent.getString();

    // Format it
    s = prepare(s, pattern);

    // Now either store or send my output
    if (bodyContent != null) {
      bodyContent.clearBody();
    }

    // With an id set, the result goes into page scope and nothing is printed.
    if (id != null) {
      pageContext.setAttribute(id, s, PageContext.PAGE_SCOPE);
    }
    else {
      try {
        // Writes to the enclosing writer, since the body content buffer was just cleared.
        getPreviousOut().print(s);
      } catch (Exception e) {
        throw new JspException("Could not save body " + e.toString());
      }
    }

    // SKIP_BODY stops the body from being evaluated again.
    return SKIP_BODY;
  }

  public int doEndTag() throws JspException {
    return EVAL_PAGE;
  }

  // '#' takes the next character of the value, '$' escapes the following
  // pattern character, '*' copies the rest of the value and then the rest of the pattern
  private String prepare(String value, String format) {

    StringBuffer buff = new StringBuffer("");
    int iVal = 0;
    boolean sQuote = false;
    int iFormat = 0;

    char cFormat;

    // The loop ends when either string runs out, so pattern characters left after the value is
    // used up are dropped: pattern "##-" with value "12" gives "12".
    while (iFormat < format.length() && iVal < value.length()) {
      cFormat = format.charAt(iFormat);
      if (cFormat == '#') {
        if (sQuote)
          buff.append("#");
        else
          buff.append(value.charAt(iVal++));

        sQuote = false;
      }

      else if (cFormat == '$') {
        if (sQuote) {
          buff.append("$");
          sQuote = false;
        }
        else
          sQuote = true;
      }

      else if (cFormat == '*') {
        if (sQuote) {
          buff.append("*");
          sQuote = false;
        }

        // Time to fill the rest of the buffer with the value
        else {
          if (iFormat == format.length() -1) {
            buff.append(value.substring(iVal));
            // Pushing both indexes past their lengths ends the loop and keeps the untruncated
            // append below from running.
            iFormat = value.length() + format.length();
            iVal = value.length() + format.length();
          }
          else {
            buff.append(value.substring(iVal));
            buff.append(format.substring(iFormat+1));
            iFormat = value.length() + format.length();
            iVal = value.length() + format.length();
          }
          sQuote = false;
        }

      }

      else {
        buff.append(cFormat);
        sQuote = false;
      }
      iFormat++;
    }

    // Value characters the pattern never consumed are appended unless truncate is set: pattern
    // "(###) ###" with value "5551234" gives "(555) 123", then "4", so "(555) 1234".
    if (!truncate && iVal < value.length())
      buff.append(value.substring(iVal));

    return buff.toString();

  }

  public void release() {
    dropData();
  }

  /**
   * Resets the attributes so the next use of this instance starts from the defaults.
   */
  private void dropData() {
    id = null;
    pattern = null;
    truncate = false;
  }

}
