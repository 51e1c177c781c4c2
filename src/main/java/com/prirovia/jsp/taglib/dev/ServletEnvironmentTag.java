/*
 * Shows every application-scope attribute through fragments the page supplies. doTag publishes a
 * fixed scope label, then walks the attribute names from the JSP context. For each name it writes
 * the name and value into page attributes before invoking the display fragment, which reads them
 * back through EL. Each fragment is optional: a null one is skipped and the loop still runs, so
 * the page variables are set even when nothing is rendered.
 */
package com.prirovia.jsp.taglib.dev;

import com.prirovia.jsp.tagext.EnhancedSimpleTagSupport;
import com.prirovia.jsp.tagext.annotations.JspTag;
import com.prirovia.jsp.tagext.annotations.JspTagAttribute;
import com.prirovia.jsp.tagext.annotations.JspTagVariable;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspFragment;

/**
 * Lists application-scope attributes through three optional fragment attributes. The header runs once,
 * the display runs once per attribute, and the footer runs once.
 */
@JspTag
public class ServletEnvironmentTag extends EnhancedSimpleTagSupport {

	// ****************************************************************************
	// CONSTANTS
	// ****************************************************************************
	
	@JspTagVariable
	private static final String ATTRIBUTE_SCOPE_VARIABLE_NAME = "attributeScope";
	
	/**
	 * Page attribute holding the current attribute's name; it is rewritten on every pass of the
	 * loop.
	 */
	@JspTagVariable
	private static final String ATTRIBUTE_NAME_VARIABLE_NAME = "attributeName";
	
	/**
	 * Declared as Object because application attributes can be of any type.
	 */
	@JspTagVariable(variableClass = Object.class)
	private static final String ATTRIBUTE_VALUE_VARIABLE_NAME = "attributeValue";
	
	// ****************************************************************************
	// FIELDS - Instance
	// ****************************************************************************

	private JspFragment attributeHeader;
	
	private JspFragment attributeDisplay;
	
	private JspFragment attributeFooter;
	
	// ****************************************************************************
	// METHODS - Logic
	// ****************************************************************************

	@Override
	public void doTag() throws JspException, IOException {
		
		// Iterate over Application Context Attributes
		setPageAttribute(ATTRIBUTE_SCOPE_VARIABLE_NAME, "APPLICATION");
		// The scope label is set before the header runs, so the header can already show it; it
		// stays APPLICATION for the whole tag.
		if (getAttributeHeader() != null) {
			getAttributeHeader().invoke(null);
		}
		Enumeration<String> applicationScopeAttributeNames = getJspContext().getAttributeNamesInScope(PageContext.APPLICATION_SCOPE);
		while (applicationScopeAttributeNames.hasMoreElements()) {
			String attributeName = applicationScopeAttributeNames.nextElement();
			// Each value is fetched again by name through the inherited helper, because the
			// enumeration yields names only.
			Object attributeValue = getApplicationAttribute(attributeName);
			setPageAttribute(ATTRIBUTE_NAME_VARIABLE_NAME, attributeName);
			setPageAttribute(ATTRIBUTE_VALUE_VARIABLE_NAME, attributeValue);
			if (getAttributeDisplay() != null) {
				getAttributeDisplay().invoke(null);
			}
		}
		// The footer runs after the loop, including when the application scope has no attributes
		// and the display fragment never ran.
		if (getAttributeFooter() != null) {
			getAttributeFooter().invoke(null);
		}
	}

	// ****************************************************************************
	// METHODS - Getters
	// ****************************************************************************

	public JspFragment getAttributeDisplay() {
		return attributeDisplay;
	}

	public JspFragment getAttributeHeader() {
		return attributeHeader;
	}

	public JspFragment getAttributeFooter() {
		return attributeFooter;
	}		

	// ****************************************************************************
	// METHODS - Setters
	// ****************************************************************************

	@JspTagAttribute
	public void setAttributeDisplay(JspFragment attributeDisplay) {
		this.attributeDisplay = attributeDisplay;
	}
	
	@JspTagAttribute
	public void setAttributeHeader(JspFragment attributeHeader) {
		this.attributeHeader = attributeHeader;
	}
	
	@JspTagAttribute
	public void setAttributeFooter(JspFragment attributeFooter) {
		this.attributeFooter = attributeFooter;
	}	

}
