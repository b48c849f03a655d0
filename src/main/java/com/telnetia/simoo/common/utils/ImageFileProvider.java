package com.telnetia.simoo.common.utils;

import android.content.Context;
import android.support.v4.content.FileProvider;

/**
 * android.support.v4.content.FileProvider
 */
public class ImageFileProvider extends FileProvider {


    /**
     * 根据包名拼接 provider 的名字
     *
     * @param context 上下文
     * @return 包名 + ".provider"
     */
    public static String getFileProviderName(Context context) {
        // FileProvider authority, e.g. package "a.b" gives "a.b.provider".
        return context.getPackageName() + ".provider";
    }

}
