/*
 * Reply describing one uploaded file: whether it was uploaded, its original and stored names,
 * storage path, thumbnail url, file id, and width and height. Every field is a String, including
 * the flag, the id and the sizes.
 */
package com.telnetia.simoo.model.response;

public class UploadCFileDiyM {

    /**
     * Uploaded : true
     * OriginFileName : Screenshot_20210105_154402.png
     * FileName : ap177116576220162048common51b196edcba1949f.png
     * thumb_url :
     * file_id : 308
     * oss_stored : 1
     */

    private String Uploaded;
    private String OriginFileName;
    private String FileName;
    private String OssPath;
    private String oss_thumb_url;
    private String file_id;
    /**
     * The width and height are strings, so they must be parsed into numbers before any size math,
     * and they stay null when never set.
     */
    private String width;
    private String height;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * The upload flag is text, so callers compare it against a string rather than test a boolean.
     */
    public String getUploaded() {
        return Uploaded;
    }

    public void setUploaded(String uploaded) {
        Uploaded = uploaded;
    }

    public String getOriginFileName() {
        return OriginFileName;
    }

    public void setOriginFileName(String originFileName) {
        OriginFileName = originFileName;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getOssPath() {
        return OssPath;
    }

    public void setOssPath(String ossPath) {
        OssPath = ossPath;
    }

    public String getOss_thumb_url() {
        return oss_thumb_url;
    }

    public void setOss_thumb_url(String oss_thumb_url) {
        this.oss_thumb_url = oss_thumb_url;
    }

    /**
     * The file id is a string here, while IncorporateFileListB expects Long file ids, so it must
     * be parsed before being added to a file id list.
     */
    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }
}
