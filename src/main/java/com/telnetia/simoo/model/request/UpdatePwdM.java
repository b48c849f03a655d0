/*
 * Holds old, new and repeated passwords, each beside its own key field: oldPassword with oldKey,
 * password with userKey, confirmPwd with confirmUKey. All six are write-only, and setting a
 * password without its paired key leaves that key null.
 */
package com.telnetia.simoo.model.request;

/**
 * 修改密码入参：三份密文各用一个临时秘钥
 */
public class UpdatePwdM {

    private String oldPassword;
    private String oldKey;
    private String password;
    private String userKey;
    private String confirmPwd;
    private String confirmUKey;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setOldKey(String oldKey) {
        this.oldKey = oldKey;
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
