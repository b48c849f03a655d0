package com.telnetia.simoo.ezshare.handler;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.telnetia.simoo.ezshare.EZShare;
import com.telnetia.simoo.model.ImgM;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 照片列表读取
 */
public class EZFileHandler extends DefaultHandler {
	private List<ImgM> photos = null;
	private ImgM currentPhoto;
	private String tagName = null;
	/**
	 * Holds only the current characters chunk because it is emptied on each call and each start
	 * tag; joining split text happens on the ImgM fields.
	 */
	StringBuffer sb = new StringBuffer();
    EZShare ezShare;
	/**
	 * Picks UTF-8 over GB2312 when re-decoding text for card type 1.
	 */
	boolean newVersion = false;

	public EZFileHandler(List<ImgM> photos, EZShare ezShare, boolean newVersion) {
		this.photos = photos;
		this.newVersion = newVersion;
		this.ezShare = ezShare;
	}

	public List<ImgM> getPhotos() {
		return photos;
	}

	@Override
	public void startDocument() throws SAXException {
		if (photos == null) {
			photos = new ArrayList<>();
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@SuppressLint("NewApi")
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		sb.delete(0, sb.length());
		sb.append(ch, start, length);

		if (tagName != null) {
			String tmp = sb.toString();
			if (tagName.equals("name")) {
				try {
					if (ezShare.getCardType() == 1) {
						if (newVersion) {
							// ISO-8859-1 maps each char from 0 to 255 to one byte, so this turns
							// the chunk back into bytes one char per byte and decodes them as
							// UTF-8.
							tmp = new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
						} else {
							tmp = new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), "GB2312");
						}
					}
				} catch (UnsupportedEncodingException e) {

				}
				// A name may arrive in several chunks, so later chunks are appended to the stored
				// name.
				if (currentPhoto.getName() == null) {
					currentPhoto.setName(tmp);
				} else {
					currentPhoto.setName(currentPhoto.getName() + tmp);
				}
			} else if (tagName.equals("fileSize")) {
				try {
					if (ezShare.getCardType() == 1) {
						if (newVersion) {
							tmp = new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
						} else {
							tmp = new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), "GB2312");
						}
					}
				} catch (UnsupportedEncodingException e) {

				}
				// A size of 0 counts as not yet set. Otherwise the split number is joined as text:
				// a stored 12 followed by chunk "34" gives Long.parseLong("1234"), which is 1234.
				if (currentPhoto.getSize() == 0) {
					currentPhoto.setSize(Long.parseLong(tmp));
				} else {
					currentPhoto
							.setSize(Long.parseLong(currentPhoto.getSize()
									+ tmp));
				}
			} else if (tagName.equals("createTime")) {
				try {
					if (ezShare.getCardType() == 1) {
						if (newVersion) {
							tmp =  new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
						} else {
							tmp = new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), "GB2312");
						}
					}
				} catch (UnsupportedEncodingException e) {

				}
				if (currentPhoto.getCreateTime() == 0) {
					currentPhoto.setCreateTime(Long.parseLong(tmp));
					if(!TextUtils.isEmpty(tmp)){
						try {
							long l = Long.parseLong(tmp);
							// getDate turns the parsed time into the display string; any failure
							// there is caught and printed, so the entry is still kept.
							currentPhoto.setCreateTimeStr(ezShare.getDate(l));
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				} else {
					// a split text is joined as digits, like fileSize
					long l = Long.parseLong(currentPhoto.getCreateTime() + tmp);
					currentPhoto.setCreateTime(l);
					currentPhoto.setCreateTimeStr(ezShare.getDate(l));
				}
			} else if (tagName.equals("thumbURL")) {
				if(tmp.contains("192.168.4.1")){
					tmp = tmp.replace("192.168.4.1", EZShare.shareHost);
				}
				if (currentPhoto.getThumb() == null) {
					currentPhoto.setThumb(tmp);
				} else {
					String s = currentPhoto.getThumb() + tmp;
					currentPhoto.setThumb(s);
				}
			} else if (tagName.equals("imgURL")) {
				if(tmp.contains("192.168.4.1")){
					tmp = tmp.replace("192.168.4.1", EZShare.shareHost);
				}
				if (currentPhoto.getDirPath() == null) {
					currentPhoto.setDirPath(tmp);
				} else {
					currentPhoto
							.setDirPath(currentPhoto.getDirPath() + tmp);
				}
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		sb.delete(0, sb.length());
		if (localName.equals("photo") || localName.equals("file")) {
			currentPhoto = new ImgM("ezshare");
		}

		this.tagName = localName;
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("photo") || localName.equals("file")) {
			// Adds the finished entry and clears it, so text after its end tag does not reach it.
			photos.add(currentPhoto);
			currentPhoto = null;
		}
		this.tagName = null;
		super.endElement(uri, localName, qName);
	}

}
