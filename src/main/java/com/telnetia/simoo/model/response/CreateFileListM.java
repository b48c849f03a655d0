/*
 * Serializable reply to creating a cloud album. It carries the new fileListNo, which the album
 * requests CloudB, IncorporateFileListB and Push2Yxp take to name an album, together with its
 * createTime.
 */
package com.telnetia.simoo.model.response;

import java.io.Serializable;

/**
 * 创建一个云相册  需要调用此接口，得到fileListNo
 */
public class CreateFileListM implements Serializable {

    /**
     * fileListNo : fl15810029451627070egw
     * createTime : 1581002945160
     */

    private String fileListNo;
    /**
     * The creation time is kept as a string, so callers must parse it before comparing or
     * formatting.
     */
    private String createTime;

    public String getFileListNo() {
        return fileListNo;
    }

    public void setFileListNo(String fileListNo) {
        this.fileListNo = fileListNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
