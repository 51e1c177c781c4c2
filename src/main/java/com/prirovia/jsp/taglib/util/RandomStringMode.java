/*
 * Character pools the random string tag can draw from, chosen by name.
 */
package com.prirovia.jsp.taglib.util;

public enum RandomStringMode {

	LETTERS, NUMBERS, LETTERS_AND_NUMBERS, LOWERCASE_LETTERS, UPPERCASE_LETTERS, LOWERCASE_LETTERS_AND_NUMBERS, UPPERCASE_LETTERS_AND_NUMBERS

}
