package com.prirovia.commons.lang;

public class StringUtils {

	// ****************************************************************************
	// METHODS - Logic
	// ****************************************************************************

	/**
	 * Returns true when the specified String is neither null nor empty.
	 * 
	 * @param s the String to check
	 * @return true when s has at least one character
	 */
	public static boolean isNotNullOrEmpty(String s) {
		boolean result = s != null && s.length() > 0;
		return result;
	}

}
