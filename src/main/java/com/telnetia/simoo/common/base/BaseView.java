/*
 * Contract for views that report failures as a text message, with constants shared by all views.
 */
package com.telnetia.simoo.common.base;

public interface BaseView {
    long DOUBLE_BTN = 500;

    String NO_NETWORK = "网络异常";

    String RE_UPLOAD = "请重新上传";

    void onFail(String msg);
}
