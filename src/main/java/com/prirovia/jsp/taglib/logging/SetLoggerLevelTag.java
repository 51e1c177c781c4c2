/*
 * Stores a required Level under a fixed page attribute key, so later log tags on the same page use
 * it when they have no level attribute of their own; the tag renders no output.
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

@JspTag(name = "setLogLevel")
public class SetLoggerLevelTag extends EnhancedSimpleTagSupport {

	// ****************************************************************************
	// FIELDS - Static
	// ****************************************************************************

	private static final Logger LOG = LoggerFactory.getLogger(SetLoggerLevelTag.class);

	/**
	 * Public so that LoggerTag reads the same key; declared AT_END, so the variable is exposed to
	 * the page after the tag closes.
	 */
	@JspTagVariable(scope = VariableScope.AT_END, variableClass = Level.class)
	public static final String LOGGER_LEVEL_ATTRIBUTE = "com.prirovia.taglib.logging.SetLoggerLevelTag.LOGGER_LEVEL_ATTRIBUTE";

	// ****************************************************************************
	// FIELDS - Instance
	// ****************************************************************************

	private Level level;

	// ****************************************************************************
	// METHODS - Logic
	// ****************************************************************************

	@Override
	public void doTag() throws JspException {
		// Validation comes before the write, so if it throws for a null level, nothing is stored.
		validateNotNullAttribute("level", level);
		LOG.debug("setting level to: {}", level);
		// A later setLogLevel overwrites this value, and only log tags that run after it see the
		// new level.
		setPageAttribute(LOGGER_LEVEL_ATTRIBUTE, level);
	}

	// ****************************************************************************
	// METHODS - Getters
	// ****************************************************************************

	public Level getLevel() {
		return level;
	}

	// ****************************************************************************
	// METHODS - Setters
	// ****************************************************************************

	@JspTagAttribute(required = true, rtexprvalue = true)
	public void setLevel(Level level) {
		this.level = level;
	}

}
