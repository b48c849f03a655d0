/*
 * Reply of the image server, checked against SX_RESULT_CODE_SUCCESS instead of the API's success
 * code; with no msg field, getMessage returns message without any fallback.
 */
package com.telnetia.simoo.common.base;

import android.text.TextUtils;

import com.telnetia.simoo.common.network.ResultCode;

import java.io.Serializable;

/**
 * The image server's reply: code ("0" is success), message and data.
 */
public class SXBaseResult<T> implements Serializable, ResultCode {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    @Override
    public boolean isSucess() {
        return TextUtils.equals(code, SX_RESULT_CODE_SUCCESS);
    }

    @Override
    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
