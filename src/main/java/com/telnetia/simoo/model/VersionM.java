/*
 * Read-only update record: only getters exist, so the four fields are filled from outside, and
 * versionCode stays 0 when absent.
 */
package com.telnetia.simoo.model;

/**
 * 版本更新信息：versionCode 为新版版本号，url 为新版安装包地址(为空表示没有新版本)，versionName 与 content 用于升级提示。
 */
public class VersionM {

    private int versionCode;
    private String versionName;
    private String content;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
