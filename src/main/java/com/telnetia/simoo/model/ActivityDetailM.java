/*
 * Response holder with a status code, two message fields, a VenueInformationBean payload, a
 * timestamp and an untyped trace id, using the same "200" success test and message fallbacks as
 * the create response.
 */
package com.telnetia.simoo.model;

import android.text.TextUtils;

import com.telnetia.simoo.common.network.ResultCode;

import java.io.Serializable;

public class ActivityDetailM implements Serializable, ResultCode {

    private String message;
    private String msg;
    private String code;
    private VenueInformationBean data;
    /**
     * Defaults to 0 until set.
     */
    private long timestamp;
    /**
     * Typed as Object, so callers must check its runtime type before use.
     */
    private Object traceId;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public VenueInformationBean getData() {
        return data;
    }

    public void setData(VenueInformationBean data) {
        this.data = data;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Object getTraceId() {
        return traceId;
    }

    public void setTraceId(Object traceId) {
        this.traceId = traceId;
    }

    @Override
    public boolean isSucess() {
        // Success is the exact code "200"; a null code fails.
        return TextUtils.equals(code,"200");
    }

    @Override
    public String getMessage() {
        // With message empty, code "500" returns fixed text; otherwise msg is returned, which is
        // null when msg is also unset.
        return  TextUtils.isEmpty(message) ? (TextUtils.equals(code,"500") ? "无效请求" : msg) : message ;
    }

    /**
     * Returns message when msg is null or empty.
     */
    public String getMsg() {
        return TextUtils.isEmpty(msg) ? message : msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }



}
