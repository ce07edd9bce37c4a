package com.belrevo.taglibs.list;

import com.belrevo.util.DateWrapper;
import com.belrevo.util.HTMLUtil;
import com.belrevo.util.I18nUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Locale;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Display the content of an objects property
 * optionally formatted according to user locale. Designed to 
 * be nested inside the List tag. <br>
 *
 * Attributes: <br>
 *
 * <ul>
 * <li>property - The name of the bean property (accessor method) to be displayed. 
 *                If not present, then toString() is invoked. </li>
 *
 * <li>formatText - Defines how you want the data formatted. default is a null
 *              meaning data is written out as is. 'html' will return HTML encoded
 *              data. 'number' will format the data as a number based on the
 *              user's preferred locale. 'currency' will treat property as a
 *              number and format it as a currency according to the user's
 *              preferred locale.</li>
 *
 *
 * <li>locale - The locale you want to numeric formatting of your data to use.
 *              It uses the same notation as locales of the resource bundle notation.
 *              That is language country - two letters for language on ISO-639, two
 *              letters for country on ISO-3166. For example us_en will result
 *              in a US English Locale.</li>
 *
 * <li>numberFormatPattern - A pattern can refer directly to a locale, and automatically
 *                     figure out and applys the correct formatting.</li>
 *
 * <li>precision - Percision is the number of decimal places after the decimal point
 *                 when formatting a number. Can also be used if format=html to
 *                 truncate the HTML at a certain number of characters. </li>
 * </ul>
 *
 * <br>
 *
 * This tag really shows off how to use java reflection to invoke
 * methods of an unknown object.
 *
 */


public class ListItemTag extends TagSupport {

	/**
	* Instance variables.
	*
	*/
	private Object currentItem = null;
	private String property = null;
	private String format = null;
	private String localeString = null;
	private String numberFormatPattern = null;
	private String precision = null;

	/**
	* Set the desired locale to use in
	* formatting data. It uses the same
	* notation as locales of the resource bundle
	* notation. That is language country - two letters
	* for language on ISO-639, two letters for country
	* on ISO-3166. For example us_en will result in a
	* US English Locale.
	*
	*/

	public void setLocale(String localeString){

		this.localeString = localeString;
	}

	/**
	* Used to determine how
	* the library will output
	* the data contained in the
	* extracted property. Options
	* are null, html number, currency.
	*
	*/

	public void setFormatText(String format){

		this.format = format;
	}

	/**
	* Set the desired pattern.
	* Should follow the DecimalFormat
	* notation as described in the
	* DecimalFormat JavaDoc page.
	*
	*/

	public void setNumberFormatPattern(String pattern){

		this.numberFormatPattern = pattern;
	}

	/**
	* Percision is the number of decimal places after the decimal point
	* when formatting a number. Can also be used if format=html to
	* truncate the HTML at a certain number of characters.
	*
	*/

	public void setPrecision(String precisionString){

		this.precision = precisionString;
	}

	/**
	* Sets the name of the method to invoke on the
	* cached Object.
	*
	*/

	public void setProperty(String property){

		this.property = property;
	}

	/**
	* Starts the tag. Checks to see if there is
	* a current item in the [List] tag.
	*
	*/

	public int doStartTag() throws JspTagException {

		// The nearest enclosing ListTag supplies the item.
		ListTag listTag = (ListTag)TagSupport.findAncestorWithClass(this, ListTag.class);

		if(listTag == null){

			throw new JspTagException("ListItemTag: ListItem tag not inside items tag");
		}

		// The item is captured here and read by doEndTag.
		currentItem = listTag.getCurrentItem();

		if(currentItem == null){

			throw new JspTagException("ListItemTag: There is no item to list.");
		}

		// The body is ignored; all output is written in doEndTag.
		return SKIP_BODY;
	}

	/**
	* Extracts the property given the property
	* name as a string.
	*
	*/


	public int doEndTag() throws JspTagException {


		try{

			JspWriter out = super.pageContext.getOut();


			// Must run before the format check: for a Date with format "date" it sets format to
			// null, which skips formatText. The attribute is put back afterwards for the next use.
			String formatAttribute = format;
			String targetText = getPropertyText();

			if(format != null){

				targetText = formatText(targetText);

			}
			format = formatAttribute;

			out.print(targetText);

			return EVAL_PAGE;

		}catch(IOException ioe){

			System.err.println("ListItemTag: Error printing attribute: " + ioe);

			throw new JspTagException("ListItemTag: IO Error printing attribute.");

		}

	}


	private String getPropertyText() throws JspTagException {

		String targetMethod = null;

		// A property "name" becomes "getName". An empty property string makes substring throw
		// StringIndexOutOfBoundsException, which is not caught here.
		if(property == null){

			targetMethod = "toString";

		}else{

			// build what we expect to be the method name of the get method for this property

			targetMethod = "get" + property.substring(0,1).toUpperCase() + property.substring(1, property.length());
		}

		Object returnValue = null;

		try{

			// figure out the return type of this target method based on the name of the property
			// we just made up.

			Class[] args = new Class[0];
			Object[] params = new Object[0];

			// Only public no-argument methods, inherited ones included, are found.
			Method m = currentItem.getClass().getMethod(targetMethod, args);

			if(m == null){

				throw new JspTagException("ListItemTag: There is no method by the name of " + targetMethod);
			}

			// ok, get the real object that is being returned

			returnValue = m.invoke(currentItem, params);

		}catch(NoSuchMethodException ex){

			throw new JspTagException("ListItemTag: Method for property " + property + " not found.");

		}catch(InvocationTargetException ex){

			throw new JspTagException("ListItemTag: Error calling method " + targetMethod + ":" + ex);

		}catch(IllegalAccessException ex){

			throw new JspTagException("ListItemTag: Error calling method " + targetMethod + ":" + ex);

		}

		// we have the real thing. now based on the return type of the object, see what
		// we need to do.

		if(returnValue instanceof String){

			// Only String, Integer, Double, Float and Date results are handled; null or any other
			// type, such as Long or BigDecimal, ends in JspTagException.
			return (String)returnValue;

		}else if(returnValue instanceof Integer){

			return ((Integer)returnValue).toString();

		}else if(returnValue instanceof Double){

			return ((Double)returnValue).toString();

		}else if(returnValue instanceof Float){

			return ((Float)returnValue).toString();

		}else if(returnValue instanceof Date){

			if((format != null) && ((format.toLowerCase()).equals("date"))){

				// The date is already formatted, so format is cleared until doEndTag restores it.
				format = null;
				return DateWrapper.getLongDate((Date)returnValue).toString();

			}else{

				// Any other format still sends this text through formatText afterwards.
				return DateWrapper.getLongTime((Date)returnValue).toString();
			}

		}else{

			throw new JspTagException("ListItemTag: Error extracting property: Can not handle the return type for property " + property );

		}
	}


	/**
	* Lets format some text if a format text was
	* specified in the tag attributes.
	*
	*/


	private String formatText(String text) throws JspTagException{

		String formattedString = null;
		Locale locale = null;
		// -1 marks "no precision given".
		int precisionValue = -1;

		if(precision != null){

			try{

				// An unparsable precision becomes 2 for number and currency but stays -1 for html,
				// so precision "abc" with format "currency" formats to 2 places.
				precisionValue = Integer.parseInt(precision);

			}catch(NumberFormatException ex){

				// format is never null here because formatText is only called when it is set.
				if(!(format.toLowerCase().equals("html"))){

					precisionValue = 2;
				}
			}
		}

		// Format names are compared case-insensitively, so "HTML" and "Number" both match.
		if((format.toLowerCase()).equals("html") ){

			// Zero, negative or missing precision means plain HTML encoding instead of truncation.
			if(precisionValue > 0){

				return HTMLUtil.getTruncationString(text, precisionValue);

			}else{

				return HTMLUtil.getHTMLencode(text);
			}
		}

		// ok, so we can only be a number of kind. try and make a locale, if
		// a problem, use the system default locale

		locale = I18nUtil.getLocaleFromString(localeString);

		// A locale string that does not resolve falls back to the JVM default locale.
		if(locale == null){

			locale = Locale.getDefault();
		}

		double dub = 0.0;

		try{

			// Text must be a plain double literal; "1,234" fails here.
			dub = Double.parseDouble(text);

		}catch(NumberFormatException nex){

			throw new JspTagException("ListItemTag: Error converting : " + text + " to a double. Ensure it is a number.");
		}

		if((format.toLowerCase()).equals("number")){

			if(numberFormatPattern != null){
				formattedString = I18nUtil.formatNumber(dub, precisionValue, numberFormatPattern, locale);
			}else{
				formattedString = I18nUtil.formatNumber(dub, precisionValue, locale);
			}

		}else if((format.toLowerCase()).equals("currency")){

			if(numberFormatPattern != null){
				formattedString = I18nUtil.formatCurrency(dub, precisionValue, numberFormatPattern, locale);
			}else{
				formattedString = I18nUtil.formatCurrency(dub, precisionValue, locale);
			}

		}else{

			 // An unknown format is only detected after the number parse, so non-numeric text with
			 // an unknown format reports a conversion error instead.
			 throw new JspTagException("ListItemTag: Error extracting formatting text: Do not know format:>" + format +"<");
		}

		return formattedString;
	}


}
