/*
 * Photographer entry whose uid, phone and real name are read-only; userId can only be set, and
 * nothing here reads it back.
 */
package com.telnetia.simoo.model.response;

/**
 * 摄影师；userId 为选择他的当前用户(写入历史时使用)
 */
public class PhotographerBean {

    private int uid;
    private String phone;
    private String realName;
    private String userId;

    public int getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
