/*
 * Fills one EZDevice from a SAX parse of the device settings XML. startElement records the current
 * tag name and clears the text buffer. characters maps the text of each known tag onto the
 * matching setter. endElement clears the tag name so that text between elements is ignored. If the
 * constructor got null, startDocument or the device start tag creates the EZDevice that getDevice
 * returns.
 */
package com.telnetia.simoo.ezshare.handler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EZDeviceHandler extends DefaultHandler {
	private EZDevice device;
	private String tagName = null;
	/**
	 * Collects text for ssid and password only. SAX may split one element's text across several
	 * characters calls, and appending then setting the whole buffer keeps the full value; chunks
	 * "my" and "net" end as "mynet".
	 */
	private final StringBuilder text = new StringBuilder();

	public EZDeviceHandler(EZDevice device) {
		this.device = device;
	}

	public EZDevice getDevice() {
		return device;
	}

	@Override
	public void startDocument() throws SAXException {
		if (device == null) {
			device = new EZDevice();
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
			// Tags other than ssid and password use only the current chunk, so each call
			// overwrites the field with the latest piece.
			String tmp = new String(ch, start, length);
			if (tagName.equals("ssid")) {
				device.setSSID(text.append(ch, start, length).toString());
			} else if (tagName.equals("password")) {
				device.setPass(text.append(ch, start, length).toString());
			} else if (tagName.equals("auth")) {
				device.setAuth(tmp);
			} else if (tagName.equals("chanel")) {
				device.setChanel(Integer.valueOf(tmp));
			} else if (tagName.equals("mac")) {
				// A chunk that is just a newline under mac is skipped so that whitespace does not
				// replace an address already set.
				if (!tmp.equals("\n")) {
					device.setMac(tmp);
				}
			} else if (tagName.equals("repeater")) {
				device.setWorkmode(Integer.valueOf(tmp));
			} else if (tagName.equalsIgnoreCase("wanstat")) {
				device.setConnSSID(tmp);
			} else if (tagName.equals("repeater_ap1")) {
				device.setAp1(tmp);
			} else if (tagName.equals("repeater_pwd1")) {
				device.setPwd1(tmp);
			} else if (tagName.equals("repeater_ty1")) {
				device.setType1(tmp);
			} else if (tagName.equals("repeater_ap2")) {
				device.setAp2(tmp);
			} else if (tagName.equals("repeater_pwd2")) {
				device.setPwd2(tmp);
			} else if (tagName.equals("repeater_ty2")) {
				device.setType2(tmp);
			} else if (tagName.equals("repeater_ap3")) {
				device.setAp3(tmp);
			} else if (tagName.equals("repeater_pwd3")) {
				device.setPwd3(tmp);
			} else if (tagName.equals("repeater_ty3")) {
				device.setType3(tmp);
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		System.out.println(localName + "---" + qName);
		if (localName.equals("device")) {
			if (device == null) {
				device = new EZDevice();
			}
		}

		this.tagName = localName;
		// Cleared on every start tag so the buffer holds only the text of the element just opened.
		text.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		this.tagName = null;
	}

}
