/*
 * Request body holding a single accessKey string, set and read back through its accessor pair.
 */
package com.telnetia.simoo.model.request;

public class AccessKeyB {
    String accessKey;

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

}
