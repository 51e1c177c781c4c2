<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="ss" uri="http://prirovia.com/jsp/taglib" %>
<%!
	/** A bean of the page's own; the reflective toString cannot open the JDK's classes. */
	public static class Book {
		private String title = "Walden";
		private int pages = 352;
		public String getTitle() { return title; }
		public int getPages() { return pages; }
	}
%>
<% pageContext.setAttribute("book", new Book()); %>
<!DOCTYPE html>
<html>
<head><title>prirovia JSP tag library</title></head>
<body>
<h1>Tags</h1>
<ss:randomString var="code" mode="UPPERCASE_LETTERS_AND_NUMBERS" exactLength="8" prefix="id-"/>
<ss:randomInt var="dice" min="1" max="6"/>
<p>randomString: ${code}</p>
<p>randomInt: ${dice}</p>
<p>forEachBeanProperty:</p>
<ul><ss:forEachBeanProperty bean="${book}"><li>${name} = ${value}</li></ss:forEachBeanProperty></ul>
<p>servletEnvironment:</p>
<ss:servletEnvironment>
	<jsp:attribute name="attributeHeader"><table><tr><th>${attributeScope} attribute</th><th>value</th></tr></jsp:attribute>
	<jsp:attribute name="attributeDisplay"><tr><td>${attributeName}</td><td>${ss:escapeHtml(attributeValue)}</td></tr></jsp:attribute>
	<jsp:attribute name="attributeFooter"></table></jsp:attribute>
</ss:servletEnvironment>
<ss:log message="logged at INFO by the log tag's own logger"/>
<ss:setLogName name="example.page"/>
<ss:setLogLevel level="WARN"/>
<ss:log message="logged at WARN under example.page, the page's defaults"/>
<ss:log logName="example.errors" level="ERROR" message="logged at ERROR under example.errors, the tag's attributes"/>
<p>log, setLogName, setLogLevel: three lines on the console</p>
<h1>Functions</h1>
<p>size([1, 2, 3]): ${ss:size([1, 2, 3])}</p>
<p>length('a,b'.split(',')): ${ss:length('a,b'.split(','))}</p>
<p>escapeHtml: ${ss:escapeHtml('<b>bold</b> & more')}</p>
<p>unescapeHtml: ${ss:unescapeHtml('caf&eacute;')}</p>
<p>removeMarkup: ${ss:removeMarkup('<p>Hello <b>world</b></p>')}</p>
<p>stripHtml: ${ss:stripHtml('<p>caf&amp;eacute;</p>')}</p>
<p>toString: ${ss:escapeHtml(ss:toString(book))}</p>
<p>getClass: ${ss:getClass(book).name}</p>
</body>
</html>
