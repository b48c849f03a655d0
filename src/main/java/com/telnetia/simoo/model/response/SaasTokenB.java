package com.telnetia.simoo.model.response;

/**
 * 文件中心 token 应答(未包在 BaseResult 中)，code 为 200 时 data 为 token
 */
public class SaasTokenB {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
