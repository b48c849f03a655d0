/*
 * Parses an XML station list with SAX and turns each ap, pass and psk element into a StationInfo.
 * An ap start tag opens a new entry, text events fill its fields, and the closing pass tag commits
 * the entry to the list. The current tag and the open entry live in fields shared across
 * callbacks, so one handler serves one parse at a time.
 */
package com.telnetia.simoo.iot.ezshare.handler;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StationInfoHandler extends DefaultHandler {
	StringBuffer sb = new StringBuffer();
	private List<StationInfo> staList = null;
	StationInfo stainfo;
	private String tagName = null;
	public StationInfoHandler(List<StationInfo> staList){
		this.staList = staList;
	}
	
	public List<StationInfo> getStaionList(){
		return staList;
	}

	@Override
	public void startDocument() throws SAXException {
		// A list passed to the constructor is appended to; a new list is created only when that
		// list is null.
		if(staList == null) {
			staList = new ArrayList<StationInfo>();
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// The buffer holds only the current chunk, so text split across several calls is joined by
		// appending to the value already stored in the field.
		sb.delete(0, sb.length());
		sb.append(ch, start, length);
		if(tagName != null){
			if(tagName.equals("ap")){
				if(sb != null	&& !TextUtils.isEmpty(sb.toString())){
					if(stainfo.getSSID() == null){
						stainfo.setSSID(sb.toString());
					}else{
						stainfo.setSSID(stainfo.getSSID()+sb.toString());
					}
				}else{
					stainfo = null;
				}
			}else if(tagName.equals("pass")){
				if(stainfo!=null){
					if(stainfo.getPassword() == null){
						stainfo.setPassword(sb.toString());
					}else{
						stainfo.setPassword(stainfo.getPassword()+sb.toString());
					}
				}
			}else if(tagName.equals("psk")){
				if(stainfo!=null){
					if(stainfo.getPsk() == 0){
						// Digits split across calls are joined as text, so a stored psk of 1
						// followed by a chunk "2" gives 12; non-numeric text throws
						// NumberFormatException out of the parse.
						stainfo.setPsk(Integer.valueOf(sb.toString()));
					}else{
						String psk = stainfo.getPsk()+sb.toString();
						stainfo.setPsk(Integer.valueOf(psk));
					}
				}
			}	
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		sb.delete(0, sb.length());
		if(localName.equals("ap")){
			stainfo = new StationInfo();
		}
		tagName = localName;
		super.startElement(namespaceURI, localName, qName, atts);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// An entry is kept only if its SSID is non-empty, and the open entry is then cleared, so
		// psk text after pass is ignored.
		if(localName.equals("pass")){
			if(stainfo!=null && !TextUtils.isEmpty(stainfo.getSSID())){
				staList.add(stainfo);
				stainfo = null;
			}
		}
		// Clearing the tag stops whitespace between elements from being read as field text.
		tagName = null;
		super.endElement(uri, localName, name);
	}
	
	
}
