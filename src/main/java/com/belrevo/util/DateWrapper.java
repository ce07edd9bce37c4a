/*
 * Static helpers that format a Date in the JVM default locale, either in the LONG date style or in
 * the LONG date and time styles; each call builds a new DateFormat.
 */
package com.belrevo.util;

import java.text.DateFormat;
import java.util.Date;

/**
 * 日期格式工具，使用缺省区域。
 */
public class DateWrapper{
	/**
	 * 长格式的日期。
	 */
	static public String getLongDate(Date date){
		return DateFormat.getDateInstance(DateFormat.LONG).format(date);
	}

	/**
	 * 长格式的日期和时间。
	 */
	static public String getLongTime(Date date){
		return DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG).format(date);
	}
}
