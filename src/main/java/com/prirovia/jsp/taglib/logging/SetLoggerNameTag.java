/*
 * Stores a required logger name under a fixed page attribute key, so later log tags on the page
 * write to that logger when they lack a logName attribute. Rejecting empty names here matches
 * LoggerTag, which ignores a stored empty name.
 */
package com.prirovia.jsp.taglib.logging;

import com.prirovia.jsp.tagext.EnhancedSimpleTagSupport;
import com.prirovia.jsp.tagext.VariableScope;
import com.prirovia.jsp.tagext.annotations.JspTag;
import com.prirovia.jsp.tagext.annotations.JspTagAttribute;
import com.prirovia.jsp.tagext.annotations.JspTagVariable;

import javax.servlet.jsp.JspException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@JspTag(name = "setLogName")
public class SetLoggerNameTag extends EnhancedSimpleTagSupport {

	// ****************************************************************************
	// FIELDS - Static
	// ****************************************************************************

	private static final Logger LOG = LoggerFactory.getLogger(SetLoggerNameTag.class);

	// ****************************************************************************
	// FIELDS - Static
	// ****************************************************************************

	@JspTagVariable(scope = VariableScope.AT_END)
	public static final String LOGGER_NAME_ATTRIBUTE = "com.prirovia.taglib.logging.SetLoggerNameTag.LOGGER_NAME_ATTRIBUTE";

	// ****************************************************************************
	// FIELDS - Instance
	// ****************************************************************************

	private String name;

	// ****************************************************************************
	// METHODS - Logic
	// ****************************************************************************

	@Override
	public void doTag() throws JspException {
		// Validation comes before the write, so if it throws for a null or empty name, any name
		// stored earlier stays in place.
		validateNotNullOrEmptyAttribute("name", name);
		// LoggerTag reads this key through the public constant; a second setLogName on the page
		// replaces the value for the log tags that follow, while earlier ones are unaffected.
		setPageAttribute(LOGGER_NAME_ATTRIBUTE, name);
	}

	// ****************************************************************************
	// METHODS - Getters
	// ****************************************************************************

	public String getName() {
		return name;
	}

	// ****************************************************************************
	// METHODS - Setters
	// ****************************************************************************

	@JspTagAttribute(required = true, rtexprvalue = true)
	public void setName(String name) {
		this.name = name;
	}

}
