/*
 * Response wrapper for a call that returns a task id. The code, msg and message fields come from
 * the reply, and data holds a TaskIdBean. The ResultCode methods decide success from code and pick
 * which text to show.
 */
package com.telnetia.simoo.model;

import android.text.TextUtils;

import com.telnetia.simoo.common.network.ResultCode;
import com.telnetia.simoo.model.response.TaskIdBean;

import java.io.Serializable;

public class TaskIdM implements Serializable, ResultCode {
    private String code;
    private String msg;
    private String message;
    private TaskIdBean data;

    public String getMsg() {
        // Falls back to message when msg is null or empty, so the text may arrive in either field.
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
        // Only a code of exactly "200" counts as success; a null or any other code fails.
        return TextUtils.equals(code, "200");
    }

    @Override
    public String getMessage() {
        // Prefers message. When message is empty, code "500" gives a fixed built-in text and any
        // other code gives msg, which may itself be null.
        return TextUtils.isEmpty(message) ?(TextUtils.equals(code,"500")?"无效请求":msg):message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TaskIdBean getData() {
        return data;
    }

    public void setData(TaskIdBean data) {
        this.data = data;
    }
}
