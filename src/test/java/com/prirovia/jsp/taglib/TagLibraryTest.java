/*
 * Renders JSP pages that use the ss tag library through one embedded Tomcat and checks the HTTP
 * status, body or log output. startTomcat must run before any test: it fills the shared tomcat and
 * webapp fields that render needs. render writes each page as a new numbered file into webapp and
 * fetches it over HTTP. ok, fails and logged wrap render with their assertions, and stopTomcat
 * shuts the server down after the last test.
 */
package com.prirovia.jsp.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Renders JSP pages that use the tag library through embedded Tomcat with Jasper, which finds the
 * TLD in target/classes/META-INF.
 */
public class TagLibraryTest {

	// ****************************************************************************
	// FIELDS - Static
	// ****************************************************************************

	private static final String TAGLIB = "<%@ taglib prefix=\"ss\" uri=\"http://prirovia.com/jsp/taglib\" %>";

	/**
	 * A scriptlet that puts a new Bean into page scope as "bean"; getName gives the binary name
	 * with '$' (TagLibraryTest$Bean), but Java source in the scriptlet needs TagLibraryTest.Bean.
	 */
	private static final String SET_BEAN = "<% pageContext.setAttribute(\"bean\", new " + Bean.class.getName().replace('$', '.') + "()); %>";

	/**
	 * Started once for the whole class and read by render for its port.
	 */
	private static Tomcat tomcat;

	/**
	 * The document root of the web application, where render writes every page.
	 */
	private static File webapp;

	/**
	 * Counts rendered pages so that each page gets a file name not yet used in this run.
	 */
	private static int pages;

	// ****************************************************************************
	// METHODS - Container
	// ****************************************************************************

	@BeforeClass
	public static void startTomcat() throws Exception {
		File base = new File("target/tomcat").getAbsoluteFile();
		webapp = new File(base, "webapp");
		webapp.mkdirs();
		tomcat = new Tomcat();
		tomcat.setBaseDir(base.getPath());
		// Port 0 lets the system pick a free port; render reads the bound port from the connector.
		tomcat.setPort(0);
		// Creates the default HTTP connector, so the started server listens on a port.
		tomcat.getConnector();
		// The empty context path serves the webapp at the root, so pages are reached as
		// /pageN.jsp.
		Context context = tomcat.addWebapp("", webapp.getPath());
		((StandardJarScanner) context.getJarScanner()).setScanAllDirectories(true);
		tomcat.start();
	}

	@AfterClass
	public static void stopTomcat() throws Exception {
		tomcat.stop();
		tomcat.destroy();
	}

	/**
	 * Writes the page, with the taglib directive, and returns the HTTP status and the body.
	 */
	private static String[] render(String page) throws Exception {
		// Pre-increment makes the first page page1.jsp, the second page2.jsp, and so on.
		String name = "page" + (++pages) + ".jsp";
		// The taglib directive is prepended, so pages can use the ss prefix without declaring it.
		Files.write(new File(webapp, name).toPath(), (TAGLIB + page).getBytes(StandardCharsets.UTF_8));
		URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + "/" + name);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		int status = connection.getResponseCode();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// For a status of 400 or more, getInputStream throws, so the error report is read from the
		// error stream instead.
		try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
		}
		// trim drops the whitespace that directives and scriptlets leave around the output; the
		// status becomes a String so both values fit in one array.
		return new String[] { String.valueOf(status), body.toString("UTF-8").trim() };
	}

	private static String ok(String page) throws Exception {
		String[] result = render(page);
		// The body is the failure message, so a failed test shows Tomcat's error report.
		assertEquals(result[1], "200", result[0]);
		return result[1];
	}

	private static void fails(String page, String expected) throws Exception {
		String[] result = render(page);
		assertEquals("500", result[0]);
		// The body is also the message here, so a missing text shows what was rendered instead.
		assertTrue(result[1], result[1].contains(expected));
	}

	/**
	 * Renders the page with System.err, where slf4j-simple writes, captured.
	 */
	private static String logged(String page) throws Exception {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream original = System.err;
		// Autoflush pushes each log line into the buffer as soon as it is written.
		System.setErr(new PrintStream(err, true, "UTF-8"));
		try {
			ok(page);
		} finally {
			// Restored in finally, so a failing page does not leave System.err redirected for
			// later tests.
			System.setErr(original);
		}
		return err.toString("UTF-8");
	}

	/**
	 * Compares results as unordered distinct values, ignoring how often each occurs.
	 */
	private static Set<String> set(String... values) {
		return new HashSet<String>(Arrays.asList(values));
	}

	// ****************************************************************************
	// METHODS - Tags
	// ****************************************************************************

	@Test
	public void randomStringTakesModeLengthPrefixAndSuffix() throws Exception {
		String page = "<ss:randomString var=\"s\" mode=\"NUMBERS\" exactLength=\"4\" prefix=\"id-\" suffix=\"!\"/>[${s}]";
		// id- followed by exactly 4 digits and then !, for example [id-0371!].
		assertTrue(ok(page).matches("\\[id-[0-9]{4}!\\]"));
	}

	@Test
	public void randomStringDrawsFromEachModesPoolPlusExtraChars() throws Exception {
		// the mode, its pool with the extra "_", then each range that 300 characters must show
		String[][] modes = { { "LETTERS", "[a-zA-Z_]", "[a-z]", "[A-Z]" }, { "NUMBERS", "[0-9_]", "[0-9]" },
				{ "LETTERS_AND_NUMBERS", "[a-zA-Z0-9_]", "[a-z]", "[A-Z]", "[0-9]" }, { "LOWERCASE_LETTERS", "[a-z_]", "[a-z]" },
				{ "UPPERCASE_LETTERS", "[A-Z_]", "[A-Z]" }, { "LOWERCASE_LETTERS_AND_NUMBERS", "[a-z0-9_]", "[a-z]", "[0-9]" },
				{ "UPPERCASE_LETTERS_AND_NUMBERS", "[A-Z0-9_]", "[A-Z]", "[0-9]" } };
		// The first tag has no mode; results[0] is expected to hold letters only.
		StringBuilder page = new StringBuilder("<ss:randomString var=\"d\" exactLength=\"300\"/>${d}|");
		for (String[] mode : modes) {
			page.append("<ss:randomString var=\"").append(mode[0]).append("\" mode=\"").append(mode[0]).append("\" extraChars=\"_\" exactLength=\"300\"/>${").append(mode[0]).append("}|");
		}
		// Index 0 holds the default result, and index i + 1 holds the result for modes[i].
		String[] results = ok(page.toString()).split("\\|");
		assertTrue(results[0], results[0].matches("[a-zA-Z]{300}"));
		for (int i = 0; i < modes.length; i++) {
			String result = results[i + 1];
			// Every character must come from the mode's pool, and the extra "_" must occur at
			// least once.
			assertTrue(modes[i][0] + ": " + result, result.matches(modes[i][1] + "{300}") && result.contains("_"));
			for (int j = 2; j < modes[i].length; j++) {
				// Each range of the mode must appear at least once among the 300 characters.
				assertTrue(modes[i][0] + " lacks " + modes[i][j], result.matches(".*" + modes[i][j] + ".*"));
			}
		}
	}

	@Test
	public void randomStringLengthIsTenByDefaultAndMaxLengthOverridesExactLength() throws Exception {
		// Forty tags set exactLength 9 together with minLength 2 and maxLength 3; the test expects
		// only lengths 2 and 3, with both of them seen.
		String page = "<ss:randomString var=\"d\"/>${d}|<% for (int i = 0; i < 40; i++) { %><ss:randomString var=\"r\" exactLength=\"9\" minLength=\"2\" maxLength=\"3\"/>${r}|<% } %>";
		String[] results = ok(page).split("\\|");
		assertEquals(10, results[0].length());
		Set<String> lengths = new HashSet<String>();
		for (int i = 1; i < results.length; i++) {
			lengths.add(String.valueOf(results[i].length()));
		}
		assertEquals(set("2", "3"), lengths);
	}

	@Test
	public void randomIntIncludesBothBounds() throws Exception {
		// An inclusive range 3..4 holds two values, so both are expected to appear among the 60
		// draws.
		String page = "<% for (int i = 0; i < 60; i++) { %><ss:randomInt var=\"n\" min=\"3\" max=\"4\"/>${n}|<% } %>";
		assertEquals(set("3", "4"), set(ok(page).split("\\|")));
	}

	@Test
	public void forEachBeanPropertyRendersReadablePropertiesAndSkipsThrowingGetters() throws Exception {
		// title is readable, getBroken throws and secret has only a setter; only title must show.
		String body = ok(SET_BEAN + "<ss:forEachBeanProperty bean=\"${bean}\">${name}=${value};</ss:forEachBeanProperty>");
		assertTrue(body, body.contains("title=Walden;"));
		assertFalse(body, body.contains("broken") || body.contains("secret"));
	}

	@Test
	public void servletEnvironmentRendersHeaderEachApplicationAttributeThenFooter() throws Exception {
		String body = ok("<% application.setAttribute(\"answer\", 42); %><ss:servletEnvironment>"
				+ "<jsp:attribute name=\"attributeHeader\">[${attributeScope}]</jsp:attribute>"
				+ "<jsp:attribute name=\"attributeDisplay\">${attributeName}=${attributeValue};</jsp:attribute>"
				+ "<jsp:attribute name=\"attributeFooter\">END</jsp:attribute></ss:servletEnvironment>");
		// (?s) lets dots span lines; other application attributes may come before or after answer.
		assertTrue(body, body.matches("(?s)\\[APPLICATION\\](.*;)?answer=42;(.*;)?END"));
		// the header and footer fragments are optional
		body = ok("<ss:servletEnvironment><jsp:attribute name=\"attributeDisplay\">${attributeName};</jsp:attribute></ss:servletEnvironment>");
		assertTrue(body, body.contains("answer;"));
	}

	@Test
	public void logUsesItsAttributesElseItsOwnLoggerAtInfo() throws Exception {
		String log = logged("<ss:log message=\"m1\"/><ss:log logName=\"own\" level=\"ERROR\" message=\"m2\"/>");
		// Without logName the logger is named after LoggerTag, and without level the message is
		// logged at INFO.
		assertTrue(log, log.contains("INFO com.prirovia.jsp.taglib.logging.LoggerTag - m1"));
		assertTrue(log, log.contains("ERROR own - m2"));
	}

	@Test
	public void setLogNameAndLevelAreDefaultsThatAttributesOverride() throws Exception {
		String log = logged("<ss:setLogName name=\"pageLog\"/><ss:setLogLevel level=\"WARN\"/>"
				+ "<ss:log message=\"m3\"/><ss:log logName=\"own\" level=\"ERROR\" message=\"m4\"/>");
		// m3 takes its name and level from the set tags; m4's own attributes take precedence over
		// them.
		assertTrue(log, log.contains("WARN pageLog - m3"));
		assertTrue(log, log.contains("ERROR own - m4"));
	}

	@Test
	public void missingValuesAreErrors() throws Exception {
		// the report of Tomcat's error page escapes the quotes
		fails("<ss:forEachBeanProperty bean=\"${nothing}\">x</ss:forEachBeanProperty>", "JspException: attribute &#39;bean&#39; must not be null");
		// An empty string fails the not-null-or-empty check, while the other two cases pass null
		// through ${nothing}.
		fails("<ss:setLogName name=\"\"/>", "JspException: attribute &#39;name&#39; must not be null or empty");
		fails("<ss:setLogLevel level=\"${nothing}\"/>", "JspException: attribute &#39;level&#39; must not be null");
		fails("${ss:getClass(nothing)}", "NullParameterException: parameter &#39;o&#39; must not be null");
	}

	// ****************************************************************************
	// METHODS - Functions
	// ****************************************************************************

	@Test
	public void sizeAndLengthCountAndGiveMinusOneForNull() throws Exception {
		// [1, 2, 3] is an EL list of size 3 and the split gives an array of 2; the unset nothing
		// is null, which gives -1 for both functions.
		assertEquals("3|2|-1|-1", ok("${ss:size([1, 2, 3])}|${ss:length('a,b'.split(','))}|${ss:size(nothing)}|${ss:length(nothing)}"));
	}

	@Test
	public void escapeHtmlAndUnescapeHtml() throws Exception {
		assertEquals("&lt;b&gt;&amp;&lt;/b&gt;|<i>&", ok("${ss:escapeHtml('<b>&</b>')}|${ss:unescapeHtml('&lt;i&gt;&amp;')}"));
	}

	@Test
	public void removeMarkupKeepsTextAndStripHtmlUnescapesAfterwards() throws Exception {
		// The two spaces before <b> end up as one; stripHtml unescapes after removing tags, so the
		// escaped &lt;b&gt; comes out as the text <b>.
		assertEquals("[a b]|[x <b> y]", ok("[${ss:removeMarkup('a  <b>b</b>')}]|[${ss:stripHtml('x &lt;b&gt; y')}]"));
	}

	@Test
	public void toStringShowsTheFields() throws Exception {
		String body = ok(SET_BEAN + "${ss:toString(bean)}");
		// The format is the class name, then @ and the identity hash, then the fields in brackets,
		// for example TagLibraryTest$Bean@1b6d3586[title=Walden].
		assertTrue(body, body.matches(".*TagLibraryTest\\$Bean@\\w+\\[title=Walden\\]"));
	}

	@Test
	public void getClassGivesTheClass() throws Exception {
		assertEquals(Bean.class.getName(), ok(SET_BEAN + "${ss:getClass(bean).name}"));
	}

	// ****************************************************************************
	// CLASSES
	// ****************************************************************************

	public static class Bean {

		/**
		 * The only field, so toString lists only title.
		 */
		private String title = "Walden";

		public String getTitle() {
			return title;
		}

		/**
		 * A readable property whose read throws, which forEachBeanProperty must skip.
		 */
		public String getBroken() {
			throw new IllegalStateException("broken getter");
		}

		/**
		 * Write-only, so it has no read method and the READABLE filter drops it.
		 */
		public void setSecret(String secret) {
		}

	}

}
