package com.belrevo.servlet;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

/**
 * 在装载识别用户区域的
 * 包装后再次装载请求的
 * 过滤器。
 */

public class I18NFilter extends HttpServlet implements Filter {

	private FilterConfig filterConfig;


   public void init(FilterConfig filterConfig){
      this.filterConfig = filterConfig;
   }

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException, ServletException {
		
		// Every request is passed on wrapped in I18NWrapper; a request that is not an
		// HttpServletRequest fails this cast.
		I18NWrapper i18req = new I18NWrapper((HttpServletRequest)request);
		// Servlet and IO exceptions from the rest of the chain are logged to the servlet context
		// and rethrown to the container.
		try{
			filterChain.doFilter(i18req, response);
		}catch(ServletException sx){
			filterConfig.getServletContext().log(sx.getMessage());
			throw sx;
		}catch(IOException iox){
			filterConfig.getServletContext().log(iox.getMessage());
			throw iox;
		}
	}

	public void destroy(){}

}
