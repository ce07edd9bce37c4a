<% if (request.getParameter("fail") != null) throw new java.io.IOException("fail"); %>
locale=<%= request.getLocale() %>
