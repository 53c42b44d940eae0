<%@ taglib uri="http://cj.com/format" prefix="f" %><f:formatString id="phone" pattern="###-####">5551234</f:formatString>[<%= phone %>]
