<%@ taglib uri="http://cj.com/format" prefix="f" %><f:formatString pattern="${param.p}" truncate="${param.t}">${param.v}</f:formatString>
