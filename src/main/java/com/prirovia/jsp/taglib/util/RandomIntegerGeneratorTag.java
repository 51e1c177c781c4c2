/*
 * Custom tag that draws a random integer between the min and max attributes and publishes it under
 * the variable name given by var. The container calls the setters first, then doTag, which passes
 * both bounds unchanged to MathUtils.random.
 */
package com.prirovia.jsp.taglib.util;

import com.prirovia.commons.lang.MathUtils;
import com.prirovia.commons.lang.ToStringHelper;
import com.prirovia.jsp.tagext.EnhancedSimpleTagSupport;
import com.prirovia.jsp.tagext.VariableScope;
import com.prirovia.jsp.tagext.annotations.JspTag;
import com.prirovia.jsp.tagext.annotations.JspTagAttribute;
import com.prirovia.jsp.tagext.annotations.JspTagVariable;

import java.io.IOException;

import javax.servlet.jsp.JspException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@JspTag(
		name = "randomInt"
		)
public class RandomIntegerGeneratorTag extends EnhancedSimpleTagSupport {
	private static final Logger LOG = LoggerFactory.getLogger(RandomIntegerGeneratorTag.class);
	
	private Integer max;
	private Integer min;
	private String var;
	
	@Override
	public void doTag() throws JspException, IOException {
		// The guard skips building the string form of the whole tag when debug output is off.
		if (LOG.isDebugEnabled()) {
			LOG.debug(ToStringHelper.toString(this));
		}
		
		// A null min or max is passed through as is; no default is applied here, so that case
		// rests with MathUtils.random.
		Integer result = MathUtils.random(this.min, this.max);
		this.setPageAttribute(this.var, result);
	}

	public Integer getMax() {
		return max;
	}

	public Integer getMin() {
		return min;
	}

	public String getVar() {
		return var;
	}

	@JspTagAttribute(rtexprvalue = true)
	public void setMax(Integer max) {
		this.max = max;
	}

	@JspTagAttribute(rtexprvalue = true)
	public void setMin(Integer min) {
		this.min = min;
	}

	@JspTagVariable(scope = VariableScope.AT_END, variableClass = java.lang.Integer.class)
	@JspTagAttribute(required = true)
	public void setVar(String var) {
		this.var = var;
	}

}
