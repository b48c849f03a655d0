/*
 * Carries the user id and the verification code for a code login; both are write-only.
 */
package com.telnetia.simoo.model.request;

/**
 * 验证码登录入参
 */
public class CodeLoginM {

    private String uid;
    private String code;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
