<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.sql.Connection,com.belrevo.businessmodel.Page,com.belrevo.dataabstraction.DBManager,com.belrevo.util.database.*" %>
<%@ taglib uri="/WEB-INF/belrevo.tld" prefix="b" %>
<%
   // 计数器名取自请求参数name，每次请求加一，再分页显示IDTable。
   String name = request.getParameter("name");
   if (name == null || name.trim().length() == 0) name = "visits";
   IDGeneratorManager.getInstance().setNextValue(name);
   int start = 1;
   try { start = Integer.parseInt(request.getParameter("start")); } catch (NumberFormatException e) {}
   Connection cn = DBManager.getConnection();
   try {
      Page counters = IDGeneratorPersistent.load(cn, start, 5, "");
      request.setAttribute("counters", counters);
      request.setAttribute("rows", counters.getList());
   } finally {
      cn.close();
   }
   String locale = request.getLocale().toString();
%>
<html>
<body>
<p>Counter: <b:parameter name="name" default="visits"/>, locale <%= locale %></p>
<form id="thisForm" name="thisForm" method="get" action="index.jsp">
  <input type="hidden" name="start">
  Counter <input type="text" name="name">
  <b:select name="locale" selectedValue="<%= locale %>">
    <b:option value="en_US">English</b:option>
    <b:option value="fr_FR">Français</b:option>
    <b:option value="zh_CN">中文</b:option>
  </b:select>
  <input type="submit" value="+1">
  <table>
    <b:list id="rows" scope="request">
    <tr><td><b:listItem property="name" formatText="html"/></td>
        <td><b:listItem property="value" formatText="number" precision="2" locale="<%= locale %>"/></td></tr>
    </b:list>
  </table>
  <b:page id="counters" scope="request"/>
</form>
<p><b:conditional id="counters" scope="request"><b:true>true</b:true><b:false>false</b:false></b:conditional></p>
<p><b:link href="index.jsp"><b:linkContent>en français</b:linkContent><b:queryParameter name="locale">fr_FR</b:queryParameter><b:queryParameter name="name"><%= name %></b:queryParameter></b:link></p>
<p>3 + 4 = <b:sum><b:term>3</b:term><b:term>4</b:term></b:sum></p>
</body>
</html>
