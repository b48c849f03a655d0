/*
 * Turns an XML reply into EZAction objects with SAX. startElement opens a new EZAction for each
 * ezaction element and records the current tag name. characters converts the text of updatestatus
 * and pushstatus tags to integers on that object. endElement appends the object to the list and
 * clears the state. The list given to the constructor is filled in place, and startDocument
 * creates one only when null was passed.
 */
package com.telnetia.simoo.ezshare.handler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EZActionHandler extends DefaultHandler {
	private List<EZAction> action = null;
	private EZAction currentFile;
	private String tagName = null;

	public EZActionHandler(List<EZAction> action) {
		this.action = action;
	}

	public List<EZAction> getPushFiles() {
		return action;
	}

	@Override
	public void startDocument() throws SAXException {
		if (action == null) {
			action = new ArrayList<EZAction>();
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// tagName is null between an end tag and the next start tag, so whitespace text between
		// elements is skipped.
		if (tagName != null) {
			String tmp = new String(ch, start, length);
			if (tagName.equals("updatestatus")) {
				currentFile.setUpdateStatus(Integer.valueOf(tmp));
			} else if (tagName.equals("pushstatus")) {
				currentFile.setStatus(Integer.valueOf(tmp));
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		System.out.println(localName + "---" + qName);
		if (localName.equals("ezaction")) {
			currentFile = new EZAction();
		}

		this.tagName = localName;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("ezaction")) {
			action.add(currentFile);
			currentFile = null;
		}
		this.tagName = null;
	}

}
