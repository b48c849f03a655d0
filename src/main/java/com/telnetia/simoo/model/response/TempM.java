/*
 * Temporary key pair for login; tokenKey is read-only, while the client can also overwrite
 * userKey.
 */
package com.telnetia.simoo.model.response;

/**
 * 登录用的临时秘钥：tokenKey 为 16 位 AES 秘钥(兼作 IV)，userKey 告诉服务端用的是哪一把
 */
public class TempM {

    private String tokenKey;
    private String userKey;

    public String getTokenKey() {
        return tokenKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
