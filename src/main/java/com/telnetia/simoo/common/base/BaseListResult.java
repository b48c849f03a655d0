/*
 * Holds one page of a list reply in fields filled by whatever parses it, read back through
 * getters. Success means code equals RESULT_CODE_SUCCESS, and the two text getters each fall back
 * from one message field to the other. Page carries the rows and the paging counts that decide
 * whether another page can be loaded.
 */
package com.telnetia.simoo.common.base;

import android.text.TextUtils;

import com.telnetia.simoo.common.network.ResultCode;

import java.io.Serializable;
import java.util.List;

/**
 * The API's reply for one page of a list: code, msg or message, and data holding the rows and the
 * paging figures.
 */
public class BaseListResult<T> implements Serializable, ResultCode {
    private String code;
    private String msg;
    private String message;
    private Page<T> data;

    public String getCode() {
        return code;
    }

    @Override
    public boolean isSucess() {
        return TextUtils.equals(code, RESULT_CODE_SUCCESS);
    }

    public String getMsg() {
        // Prefers msg; when msg is null or empty, returns message as it is, which may itself be
        // null.
        return TextUtils.isEmpty(msg) ? message : msg;
    }

    @Override
    public String getMessage() {
        // Prefers message; when it is empty, a code equal to RESULT_CODE_FAIL gives the fixed
        // Chinese text, and any other code falls back to msg.
        return TextUtils.isEmpty(message) ? (TextUtils.equals(code, RESULT_CODE_FAIL) ? "无效请求" : msg) : message;
    }

    public Page<T> getData() {
        return data;
    }

    public static class Page<T> implements Serializable {
        private List<T> rows;
        private int total;
        private int size;
        private int current;
        private int pages;

        public List<T> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public int getSize() {
            return size;
        }

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        /**
         * Whether a later page exists.
         */
        public boolean enableLoadMore() {
            // Example: current 2 of pages 3 gives true; on the last page, or with both counts left
            // at 0, it gives false.
            return current < pages;
        }
    }
}
