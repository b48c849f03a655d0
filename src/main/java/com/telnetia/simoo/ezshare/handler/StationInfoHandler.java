/*
 * Builds a list of StationInfo entries from SAX events. The start of an ap element creates a new
 * entry, and the text of ap, pass and psk elements fills it. The end of a pass element adds the
 * entry to the list and clears it, so each entry needs a pass element after its ap element. The
 * list comes from the constructor, or is created at document start if none was given.
 */
package com.telnetia.simoo.ezshare.handler;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StationInfoHandler extends DefaultHandler{

	/**
	 * 存放解析得到的数据对象
	 */
	private List<StationInfo> staList = null;

	private String tagName = null;
	StationInfo stainfo;
	StringBuffer sb = new StringBuffer();
	/**
	 * 为构造方法传递对象
	 * @param staList
	 */
	public StationInfoHandler(List<StationInfo> staList) {
		this.staList = staList;
	}

	public List<StationInfo>  getStaionList() {
		return staList;
	}

	@Override
	public void startDocument() throws SAXException {
		if (staList == null) {
			staList = new ArrayList<StationInfo>();
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// The buffer holds only this chunk, so text split across calls is joined by appending to
		// the value already set.
		sb.delete(0, sb.length());
		sb.append(ch, start, length);
		if (tagName != null) {
			if (tagName.equals("ap")) { //SSID
				if(sb.toString()!=null&&!TextUtils.isEmpty(sb.toString())){
					if (stainfo.getSSID()==null)
					   stainfo.setSSID(sb.toString());
					else
						stainfo.setSSID(stainfo.getSSID()+sb.toString());
				}else{
					// Empty SSID text drops the current entry, so its pass and psk are ignored and
					// it is never added.
					stainfo = null;
				}
			}else if (tagName.equals("pass")){ //password
				if(stainfo!=null){
					if (stainfo.getPassword()==null)
				      stainfo.setPassword(sb.toString());
				    else
					  stainfo.setPassword(stainfo.getPassword()+sb.toString());
				}
			}else if (tagName.equals("psk")){ //psk
				if(stainfo!=null){
					if (stainfo.getPsk()==0)
						stainfo.setPsk(Integer.valueOf(sb.toString()));
					else{
						// Digits are concatenated: a stored 12 followed by the chunk "34" gives
						// 1234, and non-numeric text throws NumberFormatException.
						String pskStr=stainfo.getPsk()+sb.toString();
						stainfo.setPsk(Integer.valueOf(pskStr));
					}
				}
			}
		}

	}

	@Override
	public void startElement(String uri, String tagName, String localName,
			Attributes attributes) throws SAXException {
		sb.delete(0, sb.length());
		if (tagName.equals("ap")) { //SSID
			stainfo = new StationInfo();
		}
		this.tagName = tagName;
		super.startElement(uri, tagName, localName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
    	if(localName.equals("pass")){
    		if (stainfo!=null&&stainfo.getSSID()!=null){
		    	staList.add(stainfo);
		    	stainfo = null;
		    }
    	}
		tagName = null;
		super.endElement(uri, localName, qName);
	}

}
