/*
 * SAX handler that collects EZFolder entries from folder-listing XML. A folder element creates an
 * entry and takes its type attribute. Text for name and path is gathered in a shared builder so
 * split chunks join. fileCount is parsed per chunk, and the closing folder element appends the
 * entry to the list.
 */
package com.telnetia.simoo.iot.ezshare.handler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EZFolderHandler extends DefaultHandler{

	/**
	 * The caller's list is appended to directly; if it is null, startDocument creates a new one.
	 */
	private List<EZFolder> folders = null;

	private EZFolder currentFolder;

	private String tagName = null;

	/**
	 * Text gathered for the current element, reset at each startElement. For a name split into
	 * "DC" and "IM", the second call stores "DCIM".
	 */
	private StringBuilder text = new StringBuilder();

	

	public EZFolderHandler(List<EZFolder> f) {
		this.folders = f;
	}

	public List<EZFolder> getFolders(){
		return folders;
	}

	@Override
	public void startDocument() throws SAXException {
		if(folders == null)
			folders = new ArrayList<EZFolder>();
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		 if(tagName != null){
	    	 String data = new String(ch,start,length);
	    	 if(tagName.equals("name")){
				 text.append(data);
				 currentFolder.setName(text.toString());
			 }else if (tagName.equals("fileCount")){
				 // fileCount is not accumulated: each chunk is parsed on its own, and non-numeric
				 // text throws NumberFormatException.
				 currentFolder.setCount(Integer.parseInt(data));
			 }else if (tagName.equals("path")){
				 text.append(data);
				 currentFolder.setPath(text.toString());
			 }
		 }
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName,
			Attributes atts) throws SAXException {
		 //namespaceURI  localName qName 都是XML节点的表达方式，一般我们只取localName即可
		System.out.println(localName+"---"+qName);
		if(localName.equals("folder")){
			currentFolder = new EZFolder();
			// A missing or non-numeric type attribute makes parseInt throw; the exception is
			// swallowed and the type stays unset.
			try {
			    currentFolder.setType(Integer.parseInt(atts.getValue("type")));
            }catch (Exception e){}
		}
		text.setLength(0);
		tagName = localName;
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Appends the finished folder to the list and clears it, so name, path and fileCount
		// elements must sit inside a folder element.
		if(localName.equals("folder")){
			folders.add(currentFolder);
			currentFolder = null;
		}

		tagName = null;
	}
}
