/*
 * Wraps a request so getLocale prefers the locale named by the "locale" request parameter, and
 * falls back to the wrapped request's own locale otherwise.
 */
package com.belrevo.servlet;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import com.belrevo.util.I18nUtil;

/**
 * 识别用户区域的请求包装：
 * 请求参数locale（如zh_CN）指定的区域优先，
 * 否则使用原请求的区域。
 */
public class I18NWrapper extends HttpServletRequestWrapper {

	public I18NWrapper(HttpServletRequest request) {
		super(request);
	}

	public Locale getLocale() {
		// A missing or blank parameter parses to null, which selects the fallback.
		Locale locale = I18nUtil.getLocaleFromString(getParameter("locale"));
		if (locale == null)
			return super.getLocale();
		return locale;
	}
}
