<%@ taglib uri="/WEB-INF/belrevo.tld" prefix="b" %>
<%@ taglib uri="/WEB-INF/t/test.tld" prefix="t" %>
<% request.setAttribute("set", "yes"); %>
base:<b:conditional id="set" scope="request"><b:true>T</b:true><b:false>F</b:false></b:conditional>
sub:<t:notNull id="set" scope="request"><b:true>T</b:true><b:false>F</b:false></t:notNull>
