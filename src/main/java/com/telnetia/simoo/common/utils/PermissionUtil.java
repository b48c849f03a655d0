package com.telnetia.simoo.common.utils;

import android.Manifest;

/**
 * Runtime permissions the app asks for at start.
 */
public class PermissionUtil {
    public static final String[] HEMA_ANDROID_PERMISSION = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
}
