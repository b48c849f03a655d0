/*
 * Same reply shape as BaseListResult, but with a single data value and setters, so code can also
 * build or change a reply locally. Success and both message getters follow the same fallback
 * rules.
 */
package com.telnetia.simoo.common.base;

import android.text.TextUtils;

import com.telnetia.simoo.common.network.ResultCode;

import java.io.Serializable;

/**
 * The API's reply: code ("200" is success), msg or message, and data.
 */
public class BaseResult<T> implements Serializable, ResultCode {
    private String code;
    private String msg;
    private String message;
    private T data;
    private Object result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public boolean isSucess() {
        return TextUtils.equals(code, RESULT_CODE_SUCCESS);
    }

    public String getMsg() {
        return TextUtils.isEmpty(msg) ? message : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getMessage() {
        // With message empty and code equal to RESULT_CODE_FAIL, this returns the fixed Chinese
        // text; with any other code it returns msg, possibly null.
        return TextUtils.isEmpty(message) ? (TextUtils.equals(code, RESULT_CODE_FAIL) ? "无效请求" : msg) : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The "result" member some replies carry besides data.
     */
    public Object getResult() {
        return result;
    }
}
