package com.prirovia.commons.lang;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

public class ToStringHelper {

	// ****************************************************************************
	// METHODS - Logic
	// ****************************************************************************

	/**
	 * Returns a string of the class and the field values of the specified object, read through
	 * reflection.
	 * 
	 * @param o the Object to create a String representation for
	 * @return the string representation of the specified Object
	 */
	public static String toString(Object o) {
		String result = ReflectionToStringBuilder.toString(o);
		return result;
	}

}
