/*
 * EL functions that return the element count of a collection or array, giving -1 instead of
 * failing when the argument is null.
 */
package com.prirovia.jsp.taglib.util;

import com.prirovia.jsp.tagext.annotations.JspElFunction;

import java.util.Collection;

public class Functions {

	@JspElFunction
	public static Integer size(Collection<?> source) {
		int result = -1;
		if (source != null) {
			result = source.size();
		}
		return result;
	}
	
	@JspElFunction
	public static Integer length(String[] source) {
		int result = -1;
		if (source != null) {
			result = source.length;
		}
		return result;
	}

}
