/*
 * Pairs a picture's Base64 text with its file name; both are set only, with no getters.
 */
package com.telnetia.simoo.model;

/**
 * 交给网页的本地照片：url 为图片的 Base64 内容
 */
public class TakePhotoBean {

    private String url;
    private String fileName;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
