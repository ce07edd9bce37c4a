/*
 * Static helpers for putting text into HTML: getHTMLencode escapes the markup characters, and
 * getTruncationString first cuts text to at most n characters and then escapes it.
 */
package com.belrevo.util;

/**
 * HTML编码工具。
 */
public class HTMLUtil{
	/**
	 * Replaces the five HTML-special characters with entities and copies every other character
	 * unchanged, so "a<b" becomes "a&lt;b". An empty input gives an empty string.
	 */
	static public String getHTMLencode(String text){
		// The initial capacity is the input length; the buffer grows when entities lengthen the
		// text.
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 截取前n个字符（不足n个时取全部）并进行HTML编码。
	 */
	static public String getTruncationString(String text, int n){
		// Cutting before encoding counts n in source characters, so an entity is never split:
		// "a<b" with n=2 gives "a&lt;".
		if(text.length()>n)
			text=text.substring(0,n);
		return getHTMLencode(text);
	}
}
