/*
 * Starts one embedded Tomcat for the whole class, fetches pages over HTTP and checks the rendered
 * HTML for the output of the tag library and the locale filter. start mounts the example web app
 * and overlays the test pages, and stop shuts the server down. get reads a page as UTF-8 text,
 * error pages included, sending a German Accept-Language.
 */
package com.belrevo.taglibs;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;

import org.apache.catalina.Context;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.DirResourceSet;
import org.apache.catalina.webresources.StandardRoot;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Renders the test pages of src/test/jsp in an embedded Tomcat that serves the example web app,
 * with its web.xml (the I18NFilter) and its TLD.
 */
public class TagsTest {

	private static Tomcat tomcat;

	@BeforeClass
	public static void start() throws Exception {
		tomcat = new Tomcat();
		tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
		// Port 0 lets the system pick a free port; get reads the bound port back from the
		// connector.
		tomcat.setPort(0);
		tomcat.getConnector().setProperty("address", "127.0.0.1");
		Context context = tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
		WebResourceRoot resources = new StandardRoot(context);
		String pages = new File("src/test/jsp").getAbsolutePath();
		// Pre-resources are searched before the web app's own files, so the test pages appear
		// under /t without being copied into the app.
		resources.addPreResources(new DirResourceSet(resources, "/t", pages, "/"));
		// the test TLD must stand under WEB-INF
		resources.addPreResources(new DirResourceSet(resources, "/WEB-INF/t", pages, "/"));
		context.setResources(resources);
		tomcat.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		tomcat.stop();
		tomcat.destroy();
	}

	private static String get(String path) throws Exception {
		URL url = new URL("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/" + path);
		HttpURLConnection http = (HttpURLConnection) url.openConnection();
		// Every request asks for de-DE, so pages show German number separators unless a locale
		// parameter overrides it.
		http.setRequestProperty("Accept-Language", "de-DE");
		// Statuses of 400 and above are read from the error stream, because getInputStream throws
		// for them, so error page text can still be asserted.
		InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;)
			out.write(buf, 0, n);
		return out.toString("UTF-8");
	}

	@Test
	public void pageShowsLinksAndTotals() throws Exception {
		String html = get("t/page.jsp");
		// Page 2 of 25 records with 10 per page links back to start 1 and forward to start 21, and
		// reports 3 pages in all.
		assertTrue(html, html.contains("<a href=\"javascript:jumpto(1,'f')\"><<上一页</a>"));
		assertTrue(html, html.contains("<a href=\"javascript:jumpto(21,'f')\">下一页>></a>"));
		assertTrue(html, html.contains("value=\"2\" style=\"text-align:right\" onkeyup=\"jumptoPage(10,'f')\""));
		assertTrue(html, html.contains("共3页&nbsp;25条记录"));
	}

	@Test
	public void listShowsEachItemFormatted() throws Exception {
		String html = get("t/list.jsp");
		// Each bracket is one list item: the raw value, its HTML encoding, a two-character
		// truncation, a German number and a US currency; the second item shows short values
		// unchanged.
		assertTrue(html, html.contains("[a<b|a&lt;b|a&lt;|1.234,00|$1,234.00][c|c|c|1,00|$1.00]"));
		// The expected date uses the JVM default locale in LONG style, not the de-DE of the
		// request.
		String day = DateFormat.getDateInstance(DateFormat.LONG).format(new Date(0));
		assertTrue(html, html.contains("{" + day + "}"));
		assertTrue(html, html.contains("()"));
	}

	@Test
	public void listErrors() throws Exception {
		// One page yields three different failures, chosen by its query string: a missing
		// collection, an item tag outside any list, and an unknown format name.
		assertTrue(get("t/listError.jsp?missing").contains("error: ListTag: Target Item missing not found in request scope."));
		assertTrue(get("t/listError.jsp?outside").contains("error: ListItemTag: ListItem tag not inside items tag"));
		assertTrue(get("t/listError.jsp").contains("error: ListItemTag: Error extracting formatting text: Do not know format:>roman<"));
	}

	@Test
	public void parameterIsEscapedOrDefaulted() throws Exception {
		// The parameter is escaped before it is printed, and a missing one falls back to a default
		// text.
		assertTrue(get("t/parameter.jsp?p=%3Cx%3E").contains("[&lt;x&gt;]"));
		assertTrue(get("t/parameter.jsp").contains("[none]"));
	}

	@Test
	public void conditionalRendersItsBranch() throws Exception {
		String html = get("t/conditional.jsp");
		assertTrue(html, html.contains("base:F"));
		assertTrue(html, html.contains("sub:T"));
	}

	@Test
	public void linkSelectAndSum() throws Exception {
		String html = get("t/smart.jsp");
		// URL encoding turns the space into + and the ampersand into %26.
		assertTrue(html, html.contains("<a href=\"list.jsp?q=a+b&r=%26\">Go</a>"));
		assertTrue(html, html.contains("<select size=\"3\" name=\"s\"><option value=\"1\">one</option>"
				+ "<option value=\"2\" selected>two</option></select>"));
		// a reused select lists only its own options
		assertTrue(html, html.contains("<select size=\"3\" name=\"s\"><option value=\"2\" selected>two</option>"
				+ "<option value=\"3\">three</option></select>"));
		assertTrue(html, html.contains("\ntwo\n"));
		// terms are summed again on reuse, and a term may stand among spaces and lines
		assertTrue(html, html.contains("7,7,7"));
		// a reused link starts without the previous parameters
		assertTrue(html, html.contains("<a href=\"list.jsp\">Back</a>"));
	}

	@Test
	public void examplePageCountsAndLists() throws Exception {
		// The locale parameter switches the page to French formatting, and the generated link
		// repeats both parameters in the order its nested tags add them.
		String html = get("index.jsp?name=web&locale=fr_FR");
		assertTrue(html, html.contains("<td>web</td>"));
		assertTrue(html, html.contains("<td>1,00</td>"));
		assertTrue(html, html.contains("<a href=\"index.jsp?locale=fr_FR&name=web\">"));
	}

	@Test
	public void filterSetsTheLocaleFromTheParameter() throws Exception {
		assertTrue(get("t/locale.jsp?locale=fr_FR").contains("locale=fr_FR"));
		// Without the parameter the filter keeps the request's own locale, which here is the de-DE
		// that get sends.
		assertTrue(get("t/locale.jsp").contains("locale=de_DE"));
		// a failure further down the chain reaches the container
		assertTrue(get("t/locale.jsp?fail").contains("HTTP Status 500"));
	}
}
