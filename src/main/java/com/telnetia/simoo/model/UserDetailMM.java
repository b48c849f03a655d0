/*
 * Response wrapper carrying a UserDetailM as data, with the same msg and message fallbacks as
 * TaskIdM but a wider success test.
 */
package com.telnetia.simoo.model;

import android.text.TextUtils;

import com.telnetia.simoo.common.network.ResultCode;
import com.telnetia.simoo.model.request.UserDetailM;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserDetailMM implements Serializable, ResultCode {

    private String code;
    private String msg;
    private String message;
    private UserDetailM data;

    public String getMsg() {
        return TextUtils.isEmpty(msg) ? message :msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public boolean isSucess() {
        // Unlike TaskIdM, a code of "6666" also counts as success alongside "200"; a null or any
        // other code fails.
        return TextUtils.equals(code, "200") || TextUtils.equals(code, "6666");
    }

    @Override
    public String getMessage() {
        // When message is empty, code "500" yields a fixed built-in text and any other code yields
        // msg. getMsg falls back the other way, from msg to message.
        return TextUtils.isEmpty(message) ?(TextUtils.equals(code,"500")?"无效请求":msg):message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserDetailM getData() {
        return data;
    }

    public void setData(UserDetailM data) {
        this.data = data;
    }
}
