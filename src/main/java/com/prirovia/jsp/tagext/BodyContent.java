package com.prirovia.jsp.tagext;

/**
 * The body content of a tag, as the body-content of a TLD names it.
 */
public enum BodyContent {
	EMPTY, SCRIPTLESS;
}
