package com.prirovia.jsp.tagext.annotations;

import com.prirovia.jsp.tagext.VariableScope;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a tag's scripting variable: on a constant, the constant's value is the variable name; on
 * an attribute setter, the attribute's value is.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface JspTagVariable {

	VariableScope scope() default VariableScope.NESTED;

	Class<?> variableClass() default String.class;

}
