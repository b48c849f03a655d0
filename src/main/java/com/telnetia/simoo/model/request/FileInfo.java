/*
 * Describes one file to look up by list number, name and MD5, with state and type codes; every
 * field is write-only, and the two ints stay 0 until set.
 */
package com.telnetia.simoo.model.request;

/**
 * 按文件信息查询文件中心：state 1、type 100 由上传队列填写，md5 用于去重
 */
public class FileInfo {

    private String fileListNo;
    private String fileName;
    private String md5;
    private int state;
    private int type;

    public void setFileListNo(String fileListNo) {
        this.fileListNo = fileListNo;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
