/*
 * Reads a number from the text of a dataversion element, keeping only its digit characters, and
 * exposes it through getVersion; text of other elements is skipped.
 */
package com.telnetia.simoo.ezshare.handler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PandoraVersionrHandler extends DefaultHandler{

	int version = 0;

	private String tagName = null;

	public int getVersion() {
		return version;
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (tagName != null) {
			String data = new String(ch, start, length);
			if (tagName.equals("dataversion")) {
				// 只保留数字字符
				String dataStr = "";
				// Digits are kept wherever they occur, so "v1.2.3" yields 123.
				for (int i=0;i<data.length();i++){
					if (Character.isDigit(data.charAt(i))) {
						dataStr += data.charAt(i);
					}
				}
				// With no digits the string is empty, the parse throws, and the previous version
				// (initially 0) is kept.
				try{
					this.version = Integer.valueOf(dataStr);
				}catch(Exception e){}
			}
		}

	}

	@Override
	public void startElement(String uri, String tagName, String localName,
			Attributes attributes) throws SAXException {
		// Prints the local and qualified names of each element started.
		System.out.println(tagName+"---"+localName);
		if (tagName.equals("dataversion")) {
		}
		this.tagName = tagName;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		tagName = null;
	}


	@Override
	public void startDocument() throws SAXException {
	}

}
