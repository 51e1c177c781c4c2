package com.prirovia.jsp.taglib.beans;

import com.prirovia.commons.beans.BeanHelper;
import com.prirovia.commons.beans.BeanHelperException;
import com.prirovia.commons.beans.PropertyDescriptorFilter;
import com.prirovia.jsp.tagext.BodyContent;
import com.prirovia.jsp.tagext.EnhancedSimpleTagSupport;
import com.prirovia.jsp.tagext.VariableScope;
import com.prirovia.jsp.tagext.annotations.JspTag;
import com.prirovia.jsp.tagext.annotations.JspTagAttribute;
import com.prirovia.jsp.tagext.annotations.JspTagVariable;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.servlet.jsp.JspException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The ForEachBeanPropertyTag implements the <i>forEachBeanProperty</i> control
 * action.
 * <p/>
 * The control action iterates over all of the readable JavaBean properties
 * defined on the Bean Class and places the values of the Bean properties in a
 * nested page variable. The name of the property will also be placed in a
 * nested variable. A Tag body is provided for displaying and formatting the
 * variables.
 * <p/>
 * This control action has the following descriptors:
 * <ul>
 * <li>Tag Name: <i>forEachBeanProperty</i></li>
 * <li>Tag Class: <i>com.prirovia.jsp.taglib.beans.ForEachBeanPropertyTag</i></li>
 * <li>Body Content: scriptless</li>
 * <li>Attributes:
 * <ul>
 * <li>bean: required true rtexprvalue true type java.lang.Object</li>
 * </ul>
 * </li>
 * <li>Variables:
 * <ul>
 * <li>name with scope "NESTED"</li>
 * <li>value of type java.lang.Object with scope "NESTED"</li>
 * </ul>
 * </li>
 * </ul>
 * <p/>
 * JSP Example Usage:
 * 
 * <pre>
 * 	&lt;x:forEachBeanProperty bean="${bean}"&gt;
 * 	  ${name} is ${value}&lt;br/&gt;
 * 	&lt;/x:forEachBeanProperty&gt;
 * </pre>
 * 
 * This JSP Example above will iterate over all of the JavaBean properties of
 * the Bean named "bean" and display all of the property names and their values.
 */
@JspTag(bodyContent = BodyContent.SCRIPTLESS, example = "<ss:forEachBeanProperty bean=\"${myBean}\">${name} - ${value}<br/></ss:forEachBeanProperty>")
public class ForEachBeanPropertyTag extends EnhancedSimpleTagSupport {

	// ****************************************************************************
	// CONSTANTS
	// ****************************************************************************

	@JspTagVariable(scope = VariableScope.NESTED)
	private static final String NAME_VARIABLE_NAME = "name";
	
	@JspTagVariable(scope = VariableScope.NESTED, variableClass = Object.class)
	private static final String VALUE_VARIABLE_NAME = "value";

	// ****************************************************************************
	// FIELDS - Static
	// ****************************************************************************

	private static Logger LOG = LoggerFactory.getLogger(ForEachBeanPropertyTag.class);

	// ****************************************************************************
	// FIELDS - Instance
	// ****************************************************************************

	private Object bean;

	// ****************************************************************************
	// METHODS - Logic
	// ****************************************************************************

	@Override
	public void doTag() throws JspException, IOException {
		// Checked before bean.getClass() below, which needs a non-null bean.
		validateNotNullAttribute("bean", bean);
		
		List<PropertyDescriptor> properties = null;
		try {
			// Only READABLE properties are requested; the loop relies on each descriptor having a
			// read method.
			properties = BeanHelper.getPropertyDescriptors(bean.getClass(), PropertyDescriptorFilter.Include.READABLE);
		} catch (BeanHelperException e) {
			// A failed property lookup is logged, not thrown, so the tag renders nothing for this
			// bean.
			LOG.error(e.getMessage(), e);
		}
		if (properties != null) {
			// iterate through the properties
			for (PropertyDescriptor property : properties) {
				
				// calculate the name and value
				String name = property.getName();
				Object value = null;
				try {
					// Read methods take no arguments, so a null argument array is passed to
					// invoke.
					value = property.getReadMethod().invoke(bean, (Object[]) null);
				} catch (IllegalAccessException e) {
					LOG.error(e.getMessage(), e);
					// A getter that cannot be called or that throws is logged and skipped. The
					// body is not rendered for that property, and the remaining properties are
					// still processed.
					continue;
				} catch (IllegalArgumentException e) {
					LOG.error(e.getMessage(), e);
					continue;
				} catch (InvocationTargetException e) {
					LOG.error(e.getMessage(), e);
					continue;
				}

				// set the name variables and render the tag body
				setPageAttribute(NAME_VARIABLE_NAME, name);
				// The value may be null when the getter returns null, and the body still renders
				// for it.
				setPageAttribute(VALUE_VARIABLE_NAME, value);
				// A null writer sends the body to the page's current output. The body runs once
				// per readable property.
				getJspBody().invoke(null);
			}
		}
	}

	// ****************************************************************************
	// METHODS - Getters
	// ****************************************************************************

	public Object getBean() {
		return bean;
	}
	
	// ****************************************************************************
	// METHODS - Setters
	// ****************************************************************************

	@JspTagAttribute(required = true, rtexprvalue = true)
	public void setBean(Object bean) {
		this.bean = bean;
	}

}
