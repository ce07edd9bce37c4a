<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.belrevo.businessmodel.Page" %>
<%@ taglib uri="/WEB-INF/belrevo.tld" prefix="b" %>
<% request.setAttribute("p", new Page(Collections.nCopies(10, "x"), 11, 25, 10)); %>
<b:page id="p" scope="request" form="f"/>
