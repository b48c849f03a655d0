/*
 * One result type for image uploads, filled differently by two servers, so the fields the replying
 * server does not send stay null. Seven of the nine fields have setters, so the client can also
 * build one itself.
 */
package com.telnetia.simoo.model.response;

import java.util.List;

/**
 * 图片上传结果：旧图片服务器给 fileName/OssPath/oss_thumb_url，文件中心给 fileId/url/thumbs 等
 */
public class UploadNetM {

    private String fileName;
    private String fileId;
    private String thumbs;
    private String url;
    private long size;
    private String md5;
    /**
     * Null until it is set or filled in; the getter returns the stored list itself.
     */
    private List<String> fileListNos;
    /**
     * A capitalised field name: a mapper that uses field names as keys only matches a reply key
     * spelled the same way. Like oss_thumb_url, it has no setter.
     */
    private String OssPath;
    private String oss_thumb_url;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<String> getFileListNos() {
        return fileListNos;
    }

    public void setFileListNos(List<String> fileListNos) {
        this.fileListNos = fileListNos;
    }

    public String getOssPath() {
        return OssPath;
    }

    public String getOss_thumb_url() {
        return oss_thumb_url;
    }
}
