/*
 * Parses a small GB2312-encoded document after XMLUtil.addXMLHeader and reads nested element text;
 * a missing child gives an empty string from getNodeValue but null from getElement.
 */
package com.belrevo.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.w3c.dom.Element;

public class XMLUtilTest {

	@Test
	public void parsesAndReadsNodes() throws Exception {
		byte[] xml = "<root><a>x</a><b><c>y</c></b></root>".getBytes("GB2312");
		Element root = XMLUtil.parseXML(XMLUtil.addXMLHeader(new ByteArrayInputStream(xml)))
				.getDocumentElement();
		assertEquals("x", XMLUtil.getNodeValue(root, "a"));
		assertEquals("y", XMLUtil.getNodeValue(XMLUtil.getElement(root, "b"), "c"));
		assertEquals("", XMLUtil.getNodeValue(root, "missing"));
		assertNull(XMLUtil.getElement(root, "missing"));
	}
}
