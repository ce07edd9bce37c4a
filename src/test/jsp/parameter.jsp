<%@ taglib uri="/WEB-INF/belrevo.tld" prefix="b" %>
[<b:parameter name="p" default="none"/>]
