/*
 * A ConditionalTag subclass whose doTest accepts any non-null value.
 */
package com.belrevo.taglibs.smart;

/**
 * A caller's conditional: true when the named attribute is set.
 */
public class NotNullTag extends ConditionalTag {
	protected boolean doTest(Object value) {
		return value != null;
	}
}
