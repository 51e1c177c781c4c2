/*
 * Writes the message attribute to an SLF4J logger at a chosen level. The logger name and the level
 * are each resolved in turn from the tag's own attribute, then from the page attribute left by the
 * setLogName or setLogLevel tag, then from a default of this class's logger and INFO.
 */
package com.prirovia.jsp.taglib.logging;

import com.prirovia.commons.lang.StringUtils;
import com.prirovia.jsp.tagext.EnhancedSimpleTagSupport;
import com.prirovia.jsp.tagext.annotations.JspTag;
import com.prirovia.jsp.tagext.annotations.JspTagAttribute;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@JspTag(name = "log")
public class LoggerTag extends EnhancedSimpleTagSupport {

	// ****************************************************************************
	// FIELDS - Static
	// ****************************************************************************

	private static final Logger LOG = LoggerFactory.getLogger(LoggerTag.class);

	// ****************************************************************************
	// FIELDS - Instance
	// ****************************************************************************

	private Level level;

	private String logName;

	private String message;

	// ****************************************************************************
	// METHODS - Logic
	// ****************************************************************************

	@Override
	public void doTag() {
		Logger logger = null;
		if (StringUtils.isNotNullOrEmpty(logName)) {
			logger = LoggerFactory.getLogger(logName);
		} else {
			// The stored name replaces the field, so getLogName afterwards returns what was looked
			// up; an empty stored name falls back to this class's logger just as a missing one
			// does.
			logName = (String) getPageAttribute(SetLoggerNameTag.LOGGER_NAME_ATTRIBUTE);
			if (StringUtils.isNotNullOrEmpty(logName)) {
				logger = LoggerFactory.getLogger(logName);
			} else {
				logger = LOG;
			}
		}

		// Example: with no level attribute and no earlier setLogLevel on the page, the level is
		// INFO; the resolved level is also kept in the field.
		if (level == null) {
			level = (Level) getPageAttribute(SetLoggerLevelTag.LOGGER_LEVEL_ATTRIBUTE);
			if (level == null) {
				level = Level.INFO;
			}
		}

		// The debug trace goes to this class's logger, not to the resolved one.
		if (LOG.isDebugEnabled()) {
			LOG.debug("using logger: {} and level: {}", logger.getName(), level);
		}

		switch (level) {
		case TRACE:
			logger.trace(message);
			break;
		case DEBUG:
			logger.debug(message);
			break;
		case INFO:
			logger.info(message);
			break;
		case WARN:
			logger.warn(message);
			break;
		case ERROR:
			logger.error(message);
			break;
		// Each Level constant has a case above, so this branch is reached only if a constant is
		// added without a matching case.
		default:
			throw new IllegalStateException(String.format("unknown logging level found: %s", level));
		}

	}

	// ****************************************************************************
	// METHODS - Getters
	// ****************************************************************************

	public Level getLevel() {
		return level;
	}

	public String getLogName() {
		return logName;
	}

	public String getMessage() {
		return message;
	}

	// ****************************************************************************
	// METHODS - Setters
	// ****************************************************************************

	@JspTagAttribute(rtexprvalue = true)
	public void setLevel(Level level) {
		this.level = level;
	}

	@JspTagAttribute(rtexprvalue = true)
	public void setLogName(String logName) {
		this.logName = logName;
	}

	@JspTagAttribute(required = true, rtexprvalue = true)
	public void setMessage(String message) {
		this.message = message;
	}

}
