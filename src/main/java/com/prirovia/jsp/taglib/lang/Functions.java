package com.prirovia.jsp.taglib.lang;

import com.prirovia.commons.lang.NullParameterException;
import com.prirovia.jsp.tagext.annotations.JspElFunction;

public class Functions {

	// ****************************************************************************
	// METHODS - Logic
	// ****************************************************************************

	/**
	 * Wrapper function over the {@link Object#getClass()} method so that it can
	 * be used as an EL function.
	 * 
	 * @param o
	 *            the Object to retrieve the Class for
	 */
	@JspElFunction
	public static Class<?> getClass(Object o) {
		// Null is rejected with NullParameterException, so an EL caller either gets a Class or an
		// exception.
		if (o == null) {
			throw new NullParameterException("o");
		}
		
		Class<?> result = null;
		if (o != null) {
			result = o.getClass();
		}
		return result;
	}

}
