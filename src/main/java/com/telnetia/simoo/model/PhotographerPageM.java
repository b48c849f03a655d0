/*
 * Wraps a paged photographer reply: the code string decides success, msg and message give the user
 * text, and data holds this page's PhotographerBean rows plus counters that decide whether a list
 * loads more.
 */
package com.telnetia.simoo.model;

import android.text.TextUtils;

import com.telnetia.simoo.common.network.ResultCode;
import com.telnetia.simoo.model.response.PhotographerBean;

import java.io.Serializable;
import java.util.List;

/**
 * 摄影师分页应答：data.rows 为本页数据，current/pages 为当前页与总页数。成功与提示文字的规则同 ActivityCreateM。
 */
public class PhotographerPageM implements Serializable, ResultCode {

    private String code;
    private String msg;
    private String message;
    private DataBean data;

    /**
     * Falls back to message only when msg is null or empty.
     */
    public String getMsg() {
        return TextUtils.isEmpty(msg) ? message : msg;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean isSucess() {
        // TextUtils.equals is null-safe, so a missing code gives false.
        return TextUtils.equals(code, "200");
    }

    @Override
    public String getMessage() {
        // Example: message empty and code "500" yields 无效请求; message present wins whatever the
        // code.
        return TextUtils.isEmpty(message) ? (TextUtils.equals(code, "500") ? "无效请求" : msg) : message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<PhotographerBean> rows;
        private int total;
        private int size;
        private int current;
        private int pages;

        public List<PhotographerBean> getRows() {
            return rows;
        }

        /**
         * More pages follow while the current page is before the last one.
         */
        public boolean enableLoadMore() {
            // Example: current 1 with pages 1 gives false, current 1 with pages 4 gives true.
            return current < pages;
        }
    }
}
