/*
 * Serializable request body that adds files to an existing cloud album. fileListNo names the
 * album, relType is an int relation kind, and fileIdList holds the file ids as Long values.
 */
package com.telnetia.simoo.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * 整合云相册传入参
 */
public class IncorporateFileListB implements Serializable {


    /**
     * fileListNo : fl15810341563592275hsg
     * relType : 2
     * fileIdList : [1,2,3]
     */

    private String fileListNo;
    private int relType;
    /**
     * The setter stores the list it is given, and a null or empty list is kept unchanged.
     */
    private List<Long> fileIdList;

    public String getFileListNo() {
        return fileListNo;
    }

    public void setFileListNo(String fileListNo) {
        this.fileListNo = fileListNo;
    }

    public int getRelType() {
        return relType;
    }

    public void setRelType(int relType) {
        this.relType = relType;
    }

    public List<Long> getFileIdList() {
        return fileIdList;
    }

    public void setFileIdList(List<Long> fileIdList) {
        this.fileIdList = fileIdList;
    }
}
