<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.belrevo.util.database.IDGenerator" %>
<%@ taglib uri="/WEB-INF/belrevo.tld" prefix="b" %>
<%
   IDGenerator a = new IDGenerator("a<b");
   a.setValue(1234);
   request.setAttribute("items", Arrays.asList(new Object[] { a, new IDGenerator("c") }));
   Calendar day = Calendar.getInstance();
   day.setTimeInMillis(0);
   request.setAttribute("days", Collections.singleton(day));
   request.setAttribute("none", Collections.EMPTY_LIST);
%>
<b:list id="items" scope="request">[<b:listItem property="name"/>|<b:listItem property="name" formatText="html"/>|<b:listItem property="name" formatText="html" precision="2"/>|<b:listItem property="value" formatText="number" precision="2" locale="de_DE"/>|<b:listItem property="value" formatText="currency" locale="en_US"/>]</b:list>
<b:list id="days" scope="request">{<b:listItem property="time" formatText="date"/>}</b:list>
(<b:list id="none" scope="request">x</b:list>)
