package com.prirovia.jsp.taglib.text;

import com.prirovia.commons.lang.ToStringHelper;
import com.prirovia.jsp.tagext.annotations.JspElFunction;

import org.apache.commons.lang.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Functions for working with text and stripping out markup found in HTML text.
 */
public class Functions {

	// ****************************************************************************
	// FIELDS - Static
	// ****************************************************************************

	private static final Logger LOG = LoggerFactory.getLogger(Functions.class);
	
	// ****************************************************************************
	// METHODS - Logic
	// ****************************************************************************

	/**
	 * Returns a String with all of all of the markup characters escaped to
	 * HTML. For example if the string <br/>
	 * 'This is &lt;b&gt;HTML&lt;/b&gt;'
	 * <p/>
	 * it would transform to: <br/>
	 * 'This is &amp;lt;b&amp;gt;HTML&amp;lt;/b&amp;gt;'
	 * 
	 * @param unescapedHtml the text to escape
	 * @return the escaped text
	 */
	@JspElFunction
	public static String escapeHtml(String unescapedHtml) {
		String result = StringEscapeUtils.escapeHtml(unescapedHtml);
		// The debug output contains the full input and result text.
		LOG.debug("\"{}\" escaped to \"{}\"", unescapedHtml, result);
		return result;
	}
	
	/**
	 * Returns a String with all of all of the markup characters stripped out. 
	 * For example, if the string <br/>
	 * 'This is &lt;b&gt;HTML&lt;/b&gt;'
	 * <p/>
	 * it would transform to: <br/>
	 * 'This is HTML'
	 * 
	 * @param html the HTML to remove the markup from
	 * @return the resulting markup free text
	 */
	@JspElFunction
	public static String removeMarkup(String html) {
		// Jsoup.parse builds a whole document and text() returns its visible text with whitespace
		// collapsed. For example, "a  <b>b</b>" gives "a b".
		Document document = Jsoup.parse(html);
		String result = document.text();
		LOG.debug("\"{}\" became \"{}\"", html, result);
		return result;
	}
	
	/**
	 * Returns a String with all of all of the markup characters stripped out and
	 * all of the escaped markup characters transformed back to their normal
	 * character sequences.
	 * 
	 * @param htmlString the HTML to strip
	 * @return the text without markup and with unescaped characters
	 */
	@JspElFunction
	public static String stripHtml(String htmlString) {
		// Markup is removed before unescaping. In the other order, "&lt;b&gt;" would turn into a
		// tag and be stripped. As an example, "&amp;lt;b&amp;gt;" becomes "&lt;b&gt;" after
		// removeMarkup and "<b>" after unescapeHtml.
		String result = removeMarkup(htmlString);
		result = unescapeHtml(result);
		LOG.debug("\"{}\" stripped down to \"{}\"", htmlString, result);
		return result;
	}
	
	/**
	 * Returns a string representation of the specified object according to the
	 * <i>toString</i> logic of {@link ToStringHelper}.
	 * 
	 * @param o the Object to create a String representation
	 * @return the string representation of the specified Object
	 */
	@JspElFunction
	public static String toString(Object o) {
		String result = ToStringHelper.toString(o);
		return result;
	}

	/**
	 * Returns a String with all of the HTML escaped characters transformed to 
	 * their normal character sequences. For example if the string <br/>
	 * 'This is &amp;lt;b&amp;gt;HTML&amp;lt;/b&amp;gt;'
	 * <p/>
	 * it would transform to: <br/>
	 * 'This is &lt;b&gt;HTML&lt;/b&gt;'
	 * 
	 * @param escapedHtml the text to unescape
	 * @return the unescaped text
	 */
	@JspElFunction
	public static String unescapeHtml(String escapedHtml) {
		String result = StringEscapeUtils.unescapeHtml(escapedHtml);
		LOG.debug("\"{}\" unescaped to \"{}\"", escapedHtml, result);
		return result;
	}

}
