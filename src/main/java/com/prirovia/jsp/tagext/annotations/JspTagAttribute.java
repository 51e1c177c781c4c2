package com.prirovia.jsp.tagext.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the setter of a tag attribute; a JspFragment setter is a fragment attribute.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JspTagAttribute {

	boolean required() default false;

	boolean rtexprvalue() default false;

}
