/*
 * Response holder with a status code, two message fields and an ActivityCreateBean payload, whose
 * status and message accessors serve ResultCode.
 */
package com.telnetia.simoo.model;

import android.text.TextUtils;

import com.telnetia.simoo.common.network.ResultCode;
import com.telnetia.simoo.model.response.ActivityCreateBean;

import java.io.Serializable;

public class ActivityCreateM implements Serializable, ResultCode {

    private String msg;
    private String message;
    private String code;
    private ActivityCreateBean data;
    /**
     * Falls back to message when msg is null or empty, so the result can still be null if neither
     * is set.
     */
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
        // Only the exact string "200" is success; a null code is false.
        return TextUtils.equals(code,"200");
    }

    @Override
    public String getMessage() {
        // An empty message with code "500" gives fixed fallback text; otherwise msg is used, e.g.
        // code "404" and msg "x" give "x".
        return  TextUtils.isEmpty(message) ? (TextUtils.equals(code,"500") ? "无效请求" : msg) : message ;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ActivityCreateBean getData() {
        return data;
    }

    public void setData(ActivityCreateBean data) {
        this.data = data;
    }


}
