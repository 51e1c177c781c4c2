/*
 * Names the five log levels the logging tags accept, finest first.
 */
package com.prirovia.jsp.taglib.logging;

public enum Level {
	TRACE, DEBUG, INFO, WARN, ERROR;
}
