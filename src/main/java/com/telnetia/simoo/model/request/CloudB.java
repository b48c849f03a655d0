/*
 * Request body naming a cloud album by fileListNo together with an int type. The type stays 0 when
 * it is never set.
 */
package com.telnetia.simoo.model.request;

public class CloudB  {

    String fileListNo;

    int type;

    public String getFileListNo() {
        return fileListNo;
    }

    public void setFileListNo(String fileListNo) {
        this.fileListNo = fileListNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
