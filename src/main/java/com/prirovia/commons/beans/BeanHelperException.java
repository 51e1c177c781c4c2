package com.prirovia.commons.beans;

/**
 * Thrown when BeanHelper cannot introspect a Bean Class.
 */
public class BeanHelperException extends Exception {

	private static final long serialVersionUID = 1L;

	public BeanHelperException(String message, Throwable cause) {
		super(message, cause);
	}

}
