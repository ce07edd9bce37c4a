<%@ page isErrorPage="true" %>error: <%= exception.getMessage() %>
