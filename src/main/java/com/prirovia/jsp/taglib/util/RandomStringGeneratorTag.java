/*
 * Custom tag that builds a random string and publishes it under the variable named by var. doTag
 * first builds the character pool from the mode plus any extra characters, then picks the length,
 * fills each position with a random pool character, and finally wraps the result in the optional
 * prefix and suffix. The getters for mode, minLength and exactLength substitute defaults for unset
 * attributes, and the private helpers rely on that.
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
		name = "randomString"
		)
public class RandomStringGeneratorTag extends EnhancedSimpleTagSupport {
	private static final String LOWERCASE_LETTERS = "abcdefghijklmnopqrstuvwxyz";
	private static final String UPPERCASE_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final String NUMBERS = "0123456789";
	
	/**
	 * Used only when neither exactLength nor maxLength is set, giving ten characters.
	 */
	private static final Integer DEFAULT_EXACT_LENGTH = 10;
	/**
	 * Lower bound for a random length when maxLength is set but minLength is not.
	 */
	private static final Integer DEFAULT_MIN_LENGTH = 1;
	
	private static final Logger LOG = LoggerFactory.getLogger(RandomStringGeneratorTag.class);

	private String prefix;
	private String suffix;
	
	private String extraChars;
	
	private Integer maxLength;
	private Integer minLength;
	private Integer exactLength;
	
	private RandomStringMode mode;
	
	private String var;
	
	@Override
	public void doTag() throws JspException, IOException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("tag configured as: {}", ToStringHelper.toString(this));
		}

		String sourceChars = this.getSourceCharacters();
		Integer resultLength = this.getResultLength();

		String result = this.generateResult(sourceChars, resultLength);
		
		// Prefix and suffix are added after generation, so they do not count toward the generated
		// length; a prefix of "id-" with length 10 gives 13 characters.
		if (this.prefix != null) {
			result = this.prefix + result;
		}
		
		if (this.suffix != null) {
			result = result + this.suffix;
		}
		
		this.setPageAttribute(this.var, result);
	}

	public Integer getExactLength() {
		Integer result = this.exactLength;
		if (result == null) {
			result = DEFAULT_EXACT_LENGTH;
		}
		return result;
	}

	public String getExtraChars() {
		return extraChars;
	}

	public Integer getMaxLength() {
		return maxLength;
	}

	public Integer getMinLength() {
		Integer result = this.minLength;
		if (result == null) {
			result = DEFAULT_MIN_LENGTH;
		}
		return result;
	}

	/**
	 * An unset mode falls back to LETTERS; getSourceCharacters depends on this, since a switch on
	 * a null enum would throw NullPointerException.
	 */
	public RandomStringMode getMode() {
		RandomStringMode result = this.mode;
		if (result == null) {
			result = RandomStringMode.LETTERS;
		}
		return result;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getVar() {
		return var;
	}

	@JspTagAttribute(rtexprvalue = true)
	public void setExactLength(Integer exactLength) {
		this.exactLength = exactLength;
	}

	@JspTagAttribute(rtexprvalue = true)
	public void setExtraChars(String extraChars) {
		this.extraChars = extraChars;
	}

	@JspTagAttribute(rtexprvalue = true)
	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}

	@JspTagAttribute(rtexprvalue = true)
	public void setMinLength(Integer minLength) {
		this.minLength = minLength;
	}

	@JspTagAttribute(rtexprvalue = true)
	public void setMode(RandomStringMode mode) {
		this.mode = mode;
	}

	@JspTagAttribute(rtexprvalue = true)
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	@JspTagAttribute(rtexprvalue = true)
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	@JspTagVariable(scope = VariableScope.AT_END)
	@JspTagAttribute(required = true)
	public void setVar(String var) {
		this.var = var;
	}
	
	/**
	 * Picks one random index into sourceChars for each of the resultLength positions; the upper
	 * bound passed is the last valid position, 61 for the 62-character LETTERS_AND_NUMBERS pool.
	 */
	private String generateResult(String sourceChars, Integer resultLength) {
		// A negative length makes this allocation throw NegativeArraySizeException.
		char[] chars = new char[resultLength];
		int sourceCharsLength = sourceChars.length();
		for (int i = 0; i < resultLength; i++) {
			int sourceCharIndex = MathUtils.random(0, sourceCharsLength - 1);
			chars[i] = sourceChars.charAt(sourceCharIndex);
		}
		LOG.debug("result: {}", chars);
		return new String(chars);
	}
	
	// a random length between min and max when a max is set, otherwise the exact length
	private Integer getResultLength() {
		Integer result = null;
		if (this.getMaxLength() != null) {
			// minLength falls back to 1 here, so maxLength=8 alone draws a length with bounds 1
			// and 8, and exactLength is ignored.
			Integer min = this.getMinLength();
			Integer max = this.getMaxLength();
			result = MathUtils.random(min, max);
		} else {
			result = this.getExactLength();
		}
		LOG.debug("result length: {}", result);
		return result;
	}
	
	private String getSourceCharacters() {
		String result = null;
		switch (this.getMode()) {
			case LETTERS:
				result = LOWERCASE_LETTERS + UPPERCASE_LETTERS;
				break;
			case NUMBERS:
				result = NUMBERS;
				break;
			case LETTERS_AND_NUMBERS:
				result = LOWERCASE_LETTERS + UPPERCASE_LETTERS + NUMBERS;
				break;
			case LOWERCASE_LETTERS:
				result = LOWERCASE_LETTERS;
				break;
			case UPPERCASE_LETTERS:
				result = UPPERCASE_LETTERS;
				break;
			case LOWERCASE_LETTERS_AND_NUMBERS:
				result = LOWERCASE_LETTERS + NUMBERS;
				break;
			case UPPERCASE_LETTERS_AND_NUMBERS:
				result = UPPERCASE_LETTERS + NUMBERS;
				break;
			default:
				break;
		}
		
		// extraChars is appended after the mode's pool, so characters already in the pool are
		// picked more often; NUMBERS plus "0" gives 11 entries, two of them 0.
		if (this.extraChars != null) {
			result += this.extraChars;
		}
		
		return result;
	}

}
