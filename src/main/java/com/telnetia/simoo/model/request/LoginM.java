/*
 * Holds a password login: uid and password have getters and setters, so the password can be read
 * and then replaced before sending, while userKey is write-only.
 */
package com.telnetia.simoo.model.request;

/**
 * 密码登录入参：password 由 ModelImpl 用临时秘钥加密，userKey 标明所用的秘钥
 */
public class LoginM {

    private String uid;
    private String password;
    private String userKey;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
