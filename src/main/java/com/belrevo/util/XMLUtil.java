/*
 * Provides DOM helpers that read the first matching descendant element or the text of its first
 * child, parse a stream with the Xerces DOMParser, and put an XML declaration in front of a
 * stream's bytes. The lookup helpers return "" or null instead of passing on a
 * NullPointerException.
 */
package com.belrevo.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLUtil{
	static public String getNodeValue(Element el, String tagName){
		try{
			NodeList nl=el.getElementsByTagName(tagName);
			Node nd=nl.item(0);
			// Only the first child's value is returned, so "<a>x<b/></a>" yields "x". An element
			// with no children yields "".
			return nd.getChildNodes().item(0).getNodeValue();
		}catch(NullPointerException ne){
			return "";
		}
	}
	
	static public Element getElement(Element parent, String tagName){
		try{
			NodeList nl=parent.getElementsByTagName(tagName);
			return (Element)nl.item(0);
		}catch(NullPointerException ne){
			return null;
		}
	}
	
	public static Document parseXML(InputStream input) throws SAXException,IOException{
		InputSource in=new InputSource(input);
		DOMParser parser=new DOMParser();
		
		parser.parse(in);
		Document doc=parser.getDocument();
				
		return doc;
	}
	
	public static InputStream addXMLHeader(InputStream inputStream) throws IOException{
		byte[] content="<?xml version=\"1.0\" encoding=\"GB2312\"?>".getBytes();
		byte[] tmp=new byte[1024];
		int i=0;
		int j=0;
		
		// Each chunk is appended by copying the bytes so far into a new array one chunk longer, so
		// the declaration always stays first.
		while((i=inputStream.read(tmp))!=-1){
			j=content.length;
			byte[] bak=new byte[j];
			
			System.arraycopy(content,0,bak,0,j);
			content=new byte[j+i];
		
			System.arraycopy(bak,0,content,0,j);
			System.arraycopy(tmp,0,content,j,i);
		}
		
		return new ByteArrayInputStream(content);
	}
}
