package com.belrevo.util.database;

import java.util.Iterator;
import java.util.Map;

/**
 * This class maps the IDTable database table.
 */
public class IDGenerator {
	/**
	 * Constructor - the instance variables keep their field defaults.
	 */
	public IDGenerator() {
	}

	/**
	 * Constructor - pass in all required arguments
	 */
	public IDGenerator(String name) {
		this.name = name;
	}

	/**
	 * Defaults describe a fresh counter: current value 1, next value 2, reset value 1. A bean
	 * built from a name alone is stored with exactly these values.
	 */
	protected java.lang.String name = new String("");
	protected java.lang.Integer value = new Integer("1");
	protected java.lang.Integer nextValue = new Integer("2");
	protected java.lang.Integer initValue = new Integer("1");

	public void setName(String value) {
		// Copying through new String throws NullPointerException when value is null, so a null
		// name is never stored here.
		name = new String(value);
	}

	public String getName() {
		return name;
	}

	/**
	 * Parsed with the Integer String constructor, so null or non-numeric text throws
	 * NumberFormatException and leaves the field unchanged.
	 */
	public void setValue(String value) {
		this.value = new Integer(value);
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public void setValue(int value) {
		this.value = new Integer(value);
	}

	public Integer getValue() {
		return value;
	}

	public void setNextValue(String value) {
		nextValue = new Integer(value);
	}

	public void setNextValue(Integer value) {
		nextValue = value;
	}

	public void setNextValue(int value) {
		nextValue = new Integer(value);
	}

	public Integer getNextValue() {
		return nextValue;
	}

	public void setInitValue(String value) {
		initValue = new Integer(value);
	}

	public void setInitValue(Integer value) {
		initValue = value;
	}

	public void setInitValue(int value) {
		initValue = new Integer(value);
	}

	public Integer getInitValue() {
		return initValue;
	}

	/**
	 * This method loads an instance of this bean from a Map.
	 * @param map The Map containing the data for this bean.
	 */
	public void load(Map map) {
		// Keys other than the four property names are ignored. Each value must be a String, or the
		// cast throws ClassCastException.
		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String value = (String) map.get(key);
			if (key.equals("name")) {
				setName(value);
				continue;
			}
			if (key.equals("value")) {
				setValue(value);
				continue;
			}
			if (key.equals("nextValue")) {
				setNextValue(value);
				continue;
			}
			if (key.equals("initValue")) {
				setInitValue(value);
			}
		}
	}

	/**
	 * This method loads an instance of this bean from a Parameter Map.
	 * @param map The Map containing the data for this bean.
	 */
	public void loadFromParameterMap(Map map) {
		// Parameter maps hold a String array per key. Only the first element is used, so an empty
		// array throws ArrayIndexOutOfBoundsException.
		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String[] values = (String[]) map.get(key);
			if (key.equals("name")) {
				setName(values[0]);
				continue;
			}
			if (key.equals("value")) {
				setValue(values[0]);
				continue;
			}
			if (key.equals("nextValue")) {
				setNextValue(values[0]);
				continue;
			}
			if (key.equals("initValue")) {
				setInitValue(values[0]);
			}
		}
	}

	/**
	 * This method outputs the contents of this bean's attributes as a String
	 * @return The String of attribute values comprising this bean
	 */
	public String toString() {
		return toString(",");
	}

	/**
	 * This method outputs the contents of this bean's attributes as a String,
	 * using the supplied delimiter after each value.
	 * @param delim The delimiter to use
	 * @return The String of attribute values comprising this bean
	 */
	public String toString(String delim) {
		// With name Cj and the defaults this gives IDGeneratorBase {Cj,1,2,1,}. The delimiter also
		// follows the last value.
		StringBuffer buf = new StringBuffer();
		buf.append("IDGeneratorBase {");
		buf.append(getName());
		buf.append(delim);
		buf.append(getValue());
		buf.append(delim);
		buf.append(getNextValue());
		buf.append(delim);
		buf.append(getInitValue());
		buf.append(delim);
		buf.append("}");
		return buf.toString();
	}
}
