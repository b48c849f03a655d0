/*
 * Holds a single uid string with a plain getter and setter.
 */
package com.telnetia.simoo.model.request;

public class OneKeyLoginM {

    String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
