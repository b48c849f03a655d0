/*
 * Carries a new password twice, each copy paired with its own key field, plus the uid; all five
 * fields are write-only, so a builder must set each password together with its matching key.
 */
package com.telnetia.simoo.model.request;

/**
 * 设置密码入参：两份密文各用一个临时秘钥
 */
public class SetPwdM {

    private String uid;
    private String password;
    private String userKey;
    private String confirmPwd;
    private String confirmUKey;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }

    public void setConfirmUKey(String confirmUKey) {
        this.confirmUKey = confirmUKey;
    }
}
