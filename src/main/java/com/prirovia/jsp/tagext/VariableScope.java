package com.prirovia.jsp.tagext;

/**
 * The scope of a tag's scripting variable, as the variable-scope of a TLD names it.
 */
public enum VariableScope {
	NESTED, AT_END;
}
