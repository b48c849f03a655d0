/*
 * Fills an EZUtil from SAX events: startElement records the current element name and clears the
 * name buffer, characters turns that element's text into EZUtil values, and endElement clears the
 * name so text between elements is skipped. getPhotos returns the EZUtil given to the constructor,
 * or the one created at document start if none was given.
 */
package com.telnetia.simoo.ezshare.handler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EZUtilHandler extends DefaultHandler {

	/**
	 * 存放解析得到的数据对象
	 */
	private EZUtil cardUtil = null;

	private String tagName = null;

	/**
	 * Collects one name element's text across several characters calls, and is cleared at every
	 * element start.
	 */
	private StringBuilder fileName = new StringBuilder();

	/**
	 * 为构造方法传递对象
	 * @param cardUtil
	 */
	public EZUtilHandler(EZUtil cardUtil) {
		this.cardUtil = cardUtil;
	}

	public EZUtil getPhotos() {
		return cardUtil;
	}

	@Override
	public void startDocument() throws SAXException {
		if (cardUtil == null) {
			cardUtil = new EZUtil();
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
			String data = new String(ch, start, length);
			if (tagName.equals("time")) { // Latest_CTime
				cardUtil.setLatestFileCTime(Long.valueOf(data));
			}else if(tagName.equals("version")) {
				// Fields are colon-separated. With "a:b:c:d:e:f:g:h" the core version is b, and e
				// and h are stored only when there are more than seven fields.
				String [] strs = data.split(":");
				cardUtil.setCoreVersion(strs[1]);
				if (strs.length>7) {
					cardUtil.setResVersion(strs[4]);
					cardUtil.setSpeed(strs[7]);
				}
			}
			else if (tagName.endsWith("name")) { // FileName
				// Percent is escaped first so the % signs added by later replacements stay intact:
				// "a b%" becomes "a%20b%25".
				data = data.replace("%", "%25"); // 转义文件名中的特殊字符
				data = data.replace(" ", "%20");
				data = data.replace("+", "%2B");
				data = data.replace("#", "%23");
				data = data.replace("&", "%26");
				data = data.replace("=", "%3D");
				data = data.replace("^", "%5E");
				fileName.append(data);
				cardUtil.setLatestFileName(fileName.toString());
			}
		}

	}

	@Override
	public void startElement(String uri, String tagName, String localName,
			Attributes attributes) throws SAXException {
		this.tagName = tagName;
		fileName.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		tagName = null;
	}

}
