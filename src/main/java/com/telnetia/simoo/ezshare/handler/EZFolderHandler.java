/*
 * Turns a folder listing into EZFolder objects with SAX. A folder start tag creates an EZFolder
 * and reads its type attribute as an integer. Its name, fileCount and path children set the
 * matching fields. The folder end tag appends the folder to the list passed in, or to the list
 * startDocument created when null was given.
 */
package com.telnetia.simoo.ezshare.handler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EZFolderHandler extends DefaultHandler {
	private List<EZFolder> folders = null;
	private EZFolder currentFolder;
	private String tagName = null;
	/**
	 * Collects the current element's text so that name and path keep their full value when SAX
	 * splits it across characters calls; cleared on each start tag.
	 */
	private final StringBuilder text = new StringBuilder();

	public EZFolderHandler(List<EZFolder> files) {
		this.folders = files;
	}

	public List<EZFolder> getFolders() {
		return folders;
	}

	@Override
	public void startDocument() throws SAXException {
		if (folders == null) {
			folders = new ArrayList<>();
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (tagName != null) {
			String tmp = new String(ch, start, length);
			if (tagName.equals("name")) {
				currentFolder.setName(text.append(tmp).toString());
			} else if (tagName.equals("fileCount")) {
				// Parses only the current chunk, so fileCount must arrive as one plain integer
				// chunk or parseInt throws.
				currentFolder.setCount(Integer.parseInt(tmp));
			} else if (tagName.equals("path")) {
				currentFolder.setPath(text.append(tmp).toString());
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("folder")) {
			currentFolder = new EZFolder();
			// A missing or non-numeric type attribute is ignored, and the folder keeps its default
			// type.
			try {
				currentFolder
						.setType(Integer.parseInt(attributes.getValue("type")));
			} catch (Exception e) {

			}
		}

		this.tagName = localName;
		text.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("folder")) {
			this.folders.add(currentFolder);
			currentFolder = null;
		}
		this.tagName = null;
	}
}
