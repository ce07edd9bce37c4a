<%@ page errorPage="error.jsp" import="java.util.*" %>
<%@ taglib uri="/WEB-INF/belrevo.tld" prefix="b" %>
<% request.setAttribute("items", Collections.singleton("1")); %>
<% if (request.getParameter("outside") != null) { %><b:listItem/><% } %>
<% if (request.getParameter("missing") != null) { %><b:list id="missing" scope="request"/><% } %>
<b:list id="items" scope="request"><b:listItem formatText="roman"/></b:list>
