/*
 * Carries only the user id that a verification code is sent for.
 */
package com.telnetia.simoo.model.request;

/**
 * 发送验证码入参
 */
public class LoginSendCodeM {

    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }
}
