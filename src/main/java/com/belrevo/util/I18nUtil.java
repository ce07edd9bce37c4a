/*
 * Static helpers that parse a locale string and format numbers for a locale. Every formatNumber
 * and formatCurrency overload builds a fresh NumberFormat and hands it to the private format
 * method, which applies the requested precision. That NumberFormat is either the locale's standard
 * one or a DecimalFormat built from a pattern with the locale's symbols.
 */
package com.belrevo.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 区域和数字格式工具。
 */
public class I18nUtil{
	/**
	 * 按资源包的写法（语言_国家，如en_US、zh_CN，或只有语言en）得到区域；null或空串返回null。
	 */
	static public Locale getLocaleFromString(String localeString){
		if(localeString==null || localeString.trim().length()==0)
			return null;
		// " zh_CN " trims and splits into ["zh","CN"]; any part after the second, as in "en_US_x",
		// is ignored.
		String[] parts=localeString.trim().split("_");
		if(parts.length==1)
			return new Locale(parts[0]);
		return new Locale(parts[0],parts[1]);
	}

	/**
	 * 按区域的数字格式输出；precision不小于0时固定小数位数，-1保留格式本身的位数。
	 */
	static public String formatNumber(double number, int precision, Locale locale){
		return format(NumberFormat.getNumberInstance(locale),number,precision);
	}

	/**
	 * 按pattern（DecimalFormat的写法）和区域的符号输出。
	 */
	static public String formatNumber(double number, int precision, String pattern, Locale locale){
		return format(new DecimalFormat(pattern,new DecimalFormatSymbols(locale)),number,precision);
	}

	/**
	 * 按区域的货币格式输出。
	 */
	static public String formatCurrency(double number, int precision, Locale locale){
		return format(NumberFormat.getCurrencyInstance(locale),number,precision);
	}

	/**
	 * 按pattern和区域的符号（包括货币符号¤）输出。
	 */
	static public String formatCurrency(double number, int precision, String pattern, Locale locale){
		// The pattern alone decides whether a currency symbol appears, so it must contain ¤ for
		// one to be printed.
		return formatNumber(number,precision,pattern,locale);
	}

	static private String format(NumberFormat format, double number, int precision){
		// A precision of 2 sets both the minimum and maximum fraction digits to 2, so 1234 prints
		// as 1.234,00 in German; any negative precision, not only -1, keeps the format's own
		// digits.
		if(precision>=0){
			format.setMinimumFractionDigits(precision);
			format.setMaximumFractionDigits(precision);
		}
		return format.format(number);
	}
}
