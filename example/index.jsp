<%@ taglib uri="http://cj.com/format" prefix="f" %>
<p>Page: <f:formatString pattern="(###) ###-####">5551234567</f:formatString></p>
<p>Variable: <f:formatString id="phone" pattern="(###) ###-####">5551234567</f:formatString><%= phone %></p>
<p>Truncate: <f:formatString pattern="###-###" truncate="true">12345678</f:formatString></p>
