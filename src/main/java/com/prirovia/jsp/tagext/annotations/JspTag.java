package com.prirovia.jsp.tagext.annotations;

import com.prirovia.jsp.tagext.BodyContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a tag handler and holds its tag element of the TLD.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JspTag {

	/**
	 * The tag name; when empty, the class name less "Tag" with a lowercase first letter.
	 */
	String name() default "";

	BodyContent bodyContent() default BodyContent.EMPTY;

	String example() default "";

}
