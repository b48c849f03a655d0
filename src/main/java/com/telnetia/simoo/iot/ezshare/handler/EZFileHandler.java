/*
 * SAX handler that turns a file-listing XML into ImgM entries. A photo or file element opens a new
 * entry, and text from the name, fileSize, createTime and thumbURL elements fills it. The closing
 * photo or file element appends the entry to the list. When the card type is 1, text is re-decoded
 * as UTF-8 or GB2312 depending on newVersion. Text split over several characters calls is joined
 * by appending each chunk to the value already stored.
 */
package com.telnetia.simoo.iot.ezshare.handler;

import android.text.TextUtils;

import com.telnetia.simoo.iot.opt.EZShare;
import com.telnetia.simoo.model.ImgM;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EZFileHandler extends DefaultHandler{
    /**
     * Scratch buffer holding only the current characters chunk; it is emptied at the start of
     * every characters call and every startElement.
     */
    StringBuffer  sb=new StringBuffer();
	/**
	 * On card type 1, selects UTF-8 (true) or GB2312 (false) for re-decoding text.
	 */
	boolean newVersion=false;
	/**
	 * The caller's list is appended to directly; if it is null, startDocument creates a new one.
	 */
	private List<ImgM> photos = null;
	/**
	 * Entry being built, or null outside a photo or file element, so name, fileSize and createTime
	 * must appear inside one.
	 */
	private ImgM currentPhoto;
	private String tagName = null;
	EZShare ezShare;

	public EZFileHandler(List<ImgM> listPhoto,EZShare ezShare,boolean newVersion) {
		this.photos = listPhoto;
		this.ezShare=ezShare;
		this.newVersion=newVersion;
	}

	public List<ImgM> getPhotos(){
		return photos;
	}

	@Override
	public void startDocument() throws SAXException {
		if(photos == null)
			photos = new ArrayList<ImgM>();
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		sb.delete(0,sb.length());
		sb.append(ch, start, length);
		if(tagName != null){
	    	String data =sb.toString();
			if(tagName.equals("name")){
				try {
					if(ezShare.getCardType()==1){
						if(newVersion){
							// Recovers the raw bytes that were read as Latin-1 and decodes them as
							// UTF-8. For example, the two characters Ã© (bytes C3 A9) become é.
							data=new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
						}else{
							// If the GB2312 charset is unavailable, the exception is swallowed and
							// data keeps the text as read.
							data=new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), "GB2312");
						}
					}
				} catch (UnsupportedEncodingException e) {
			
				}
				// A null name marks the first chunk; later chunks are appended to it.
				if(currentPhoto.getName()==null){
					currentPhoto.setName(data);
				}else{
					currentPhoto.setName(currentPhoto.getName()+data);
				}
	    	}else if (tagName.equals("fileSize")){
				try {
					if(ezShare.getCardType()==1){
						if(newVersion){
							data=new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
						}else{
							data=new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), "GB2312");
						}
					}
				} catch (UnsupportedEncodingException e) {
			
				}
				// A size of 0 counts as unset. Otherwise the digits are joined as text: a stored
				// 12 plus chunk "34" parses "1234", giving 1234.
				if(currentPhoto.getSize()==0){
					currentPhoto.setSize(Long.parseLong(data));
				}else{
					currentPhoto.setSize(Long.parseLong(currentPhoto.getSize()+data));
				}
			}else if (tagName.equals("createTime")){
				try {
					if(ezShare.getCardType()==1){
						if(newVersion){
							data=new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
						}else{
							data=new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), "GB2312");
						}
					}
				} catch (UnsupportedEncodingException e) {
			
				}
				// The formatted createTimeStr is computed only from the first chunk; later chunks
				// extend only the numeric time.
				if(currentPhoto.getCreateTime()==0){
					currentPhoto.setCreateTime(Long.parseLong(data));
					if (!TextUtils.isEmpty(data)) {
						try {
							long time = Long.parseLong(data);
							currentPhoto.setCreateTimeStr(ezShare.getDate(time));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else{
					currentPhoto.setCreateTime(Long.parseLong(currentPhoto.getCreateTime()+data));
				}
			}else if (tagName.equals("thumbURL")){
	    	    if(data.contains("192.168.4.1")){
					data=data.replace("192.168.4.1",EZShare.shareHost);
				}
				if(currentPhoto.getThumb()==null){
					currentPhoto.setThumb(data);
				}else{
					String sthm=currentPhoto.getThumb()+data;
					currentPhoto.setThumb(sthm);
				}
			}else if (tagName.equals("imgURL")){
				if(data.contains("192.168.4.1")){
					data.replace("192.168.4.1",EZShare.shareHost);
				}
			}
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName,
			Attributes atts) throws SAXException {
		sb.delete(0,sb.length());
		// Both photo and file elements start a new entry, with "ezshare" passed to the ImgM
		// constructor.
		if(localName.equals("photo") || localName.equals("file")){
			currentPhoto = new ImgM("ezshare");
		}
		tagName = localName;
		super.startElement(namespaceURI, localName, qName, atts);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Appends the finished entry to the list and clears it, so text outside any entry finds no
		// current entry.
		if(localName.equals("photo") || localName.equals("file")){
			photos.add(currentPhoto);
			currentPhoto = null;
		}

		tagName = null;
		super.endElement(uri, localName, name);
	}



}
