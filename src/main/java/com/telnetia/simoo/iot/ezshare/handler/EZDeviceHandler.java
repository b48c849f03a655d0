/*
 * SAX handler that fills a single EZDevice from device XML. startElement records the name of the
 * element being read, characters routes that element's text to the matching EZDevice setter, and
 * endElement clears the name. As a result, whitespace between elements is never applied. The
 * device comes from the constructor or, if that was null, is created when the document or a device
 * element starts.
 */
package com.telnetia.simoo.iot.ezshare.handler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EZDeviceHandler extends DefaultHandler{

	/**
	 * May be null from the constructor; startDocument then creates a fresh EZDevice, so getDevice
	 * returns non-null after a parse.
	 */
	private EZDevice device;
	/**
	 * Name of the element currently open, or null between a closing tag and the next opening tag.
	 */
	private String tagName = null;
	
	
	public EZDeviceHandler(EZDevice dev) {
		this.device = dev;
	}
	
	public EZDevice getDevice(){
		return device;
	}

	@Override
	public void startDocument() throws SAXException {
		if(device == null)
			device = new EZDevice();
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		 // Text arriving while no element is open, such as indentation after a closing tag, is
		 // dropped here.
		 if(tagName != null){
	    	 String data = new String(ch,start,length);
 			 if(tagName.equals("ssid")){
 				 device.setSSID(data);
			 }else if(tagName.equals("password")){
				 device.setPass(data);
			 }
			 else if(tagName.equals("auth")){
				 device.setAuth(data);
			 }else if(tagName.equals("chanel")){
				 // Integer.valueOf throws NumberFormatException on non-numeric text, for example
				 // "6 " with a trailing space, and that aborts the whole parse.
				 device.setChanel(Integer.valueOf(data));
			 }else if(tagName.equals("mac")){
					 // A chunk made of exactly one newline is skipped, so it cannot replace an
					 // address already stored.
					 if(!data.equals("\n")){
						device.setMac(data);
					 }
			}else if(tagName.equals("repeater")){
 				 device.setWorkmode(Integer.valueOf(data));
			}else if(tagName.equalsIgnoreCase("wanstat")){
				 device.setConnSSID(data);
			}else if(tagName.equals("repeater_ap1")){
 				 device.setAp1(data);
			}else if(tagName.equals("repeater_pwd1")){
 				 device.setPwd1(data);
			}else if(tagName.equals("repeater_ty1")){
 				 device.setType1(data);
			}else if(tagName.equals("repeater_ap2")){
 				 device.setAp2(data);
			}else if(tagName.equals("repeater_pwd2")){
 				 device.setPwd2(data);
			}else if(tagName.equals("repeater_ty2")){
 				 device.setType2(data);
			}else if(tagName.equals("repeater_ap3")){
 				 device.setAp3(data);
			}else if(tagName.equals("repeater_pwd3")){
 				 device.setPwd3(data);
			}else if(tagName.equals("repeater_ty3")){
 				 device.setType3(data);
			}
		 }
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName,
			Attributes atts) throws SAXException {
		System.out.println(localName+"---"+qName);
		// Matching uses localName, which a SAX parser fills in only when it reports namespaces;
		// otherwise localName is empty and no branch applies.
		if(localName.equals("device")){
			if(device == null)
				device = new EZDevice();
		}
		// Container elements become the current name too, but their text matches no branch in
		// characters and is ignored.
		tagName = localName;
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		tagName = null;
	}
}
