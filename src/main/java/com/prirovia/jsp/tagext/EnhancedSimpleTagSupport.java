package com.prirovia.jsp.tagext;

import com.prirovia.commons.lang.StringUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

/**
 * A SimpleTagSupport with helpers for the page and application scopes of the JspContext and for
 * validating attribute values.
 */
public class EnhancedSimpleTagSupport extends SimpleTagSupport {

	// ****************************************************************************
	// METHODS - Scopes
	// ****************************************************************************

	/**
	 * Sets the page attribute; a null value removes it.
	 */
	protected void setPageAttribute(String name, Object value) {
		getJspContext().setAttribute(name, value);
	}

	protected Object getPageAttribute(String name) {
		Object result = getJspContext().getAttribute(name);
		return result;
	}

	protected Object getApplicationAttribute(String name) {
		Object result = getJspContext().getAttribute(name, PageContext.APPLICATION_SCOPE);
		return result;
	}

	// ****************************************************************************
	// METHODS - Validation
	// ****************************************************************************

	/**
	 * @throws JspException naming the attribute when its value is null
	 */
	protected void validateNotNullAttribute(String attributeName, Object attributeValue) throws JspException {
		if (attributeValue == null) {
			throw new JspException(String.format("attribute '%s' must not be null", attributeName));
		}
	}

	/**
	 * @throws JspException naming the attribute when its value is null or empty
	 */
	protected void validateNotNullOrEmptyAttribute(String attributeName, String attributeValue) throws JspException {
		if (!StringUtils.isNotNullOrEmpty(attributeValue)) {
			throw new JspException(String.format("attribute '%s' must not be null or empty", attributeName));
		}
	}

}
