/*
 * Converts between RandomStringMode constants and their exact names; an unknown name makes valueOf
 * throw IllegalArgumentException.
 */
package com.prirovia.jsp.taglib.util;

import java.beans.PropertyEditorSupport;

public class RandomStringModeEditor extends PropertyEditorSupport {

	@Override
	public String getAsText() {
		RandomStringMode value = (RandomStringMode) this.getValue();
		return value == null ? null : value.name();
	}

	@Override
	public void setAsText(String text) throws IllegalArgumentException {
		this.setValue(RandomStringMode.valueOf(text));
	}

}
