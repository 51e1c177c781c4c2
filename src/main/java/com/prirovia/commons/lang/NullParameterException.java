package com.prirovia.commons.lang;

/**
 * Thrown when a method is given null for a parameter that must not be null.
 */
public class NullParameterException extends IllegalArgumentException {

	private static final long serialVersionUID = 1L;

	public NullParameterException(String parameterName) {
		super(String.format("parameter '%s' must not be null", parameterName));
	}

}
