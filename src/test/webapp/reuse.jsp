<%@ page import="com.cj.format.FormatStringTag" %><%
// A container may reuse a handler for a tag with the same attributes without calling the setters again.
FormatStringTag tag = new FormatStringTag();
tag.setPageContext(pageContext);
tag.setPattern("#-#");
tag.setTruncate(true);
for (int i = 0; i < 2; i++) {
  tag.doStartTag();
  tag.setBodyContent(pageContext.pushBody());
  tag.doInitBody();
  tag.getBodyContent().print("123");
  tag.doAfterBody();
  pageContext.popBody();
  tag.doEndTag();
}
%>
