/*
 * Converts Level values to and from their exact constant names; parsing is case-sensitive, so
 * "info" is rejected.
 */
package com.prirovia.jsp.taglib.logging;

import java.beans.PropertyEditorSupport;

public class LevelEditor extends PropertyEditorSupport {

	@Override
	public String getAsText() {
		return getValue() == null ? null : ((Level) getValue()).name();
	}

	@Override
	public void setAsText(String text) throws IllegalArgumentException {
		setValue(Level.valueOf(text));
	}

}
