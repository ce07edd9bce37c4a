locale=<%= request.getLocale() %>
