/*
 * Runs the OptService behaviour unchanged and only logs the create, start, destroy and
 * startService calls through AppLogger.
 */
package com.telnetia.simoo.iot.ezshare.service;

import android.content.ComponentName;
import android.content.Intent;

import com.telnetia.simoo.common.loger.AppLogger;
import com.telnetia.simoo.service.OptService;

public class EzshareOpt extends OptService{
    final String TAG = "ezshareServ";
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass result is returned as-is, so the restart mode stays whatever OptService
        // chooses.
        int i = super.onStartCommand(intent, flags, startId);
        AppLogger.e("onStartCommand:"+i+" flags:"+flags+" startId:"+startId);
        return i;
    }

    @Override
    public void onDestroy() {
        AppLogger.e("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        AppLogger.e("onCreate");
        super.onCreate();
    }

    @Override
    public ComponentName startService(Intent service) {
        AppLogger.e("startService");
        return super.startService(service);
    }
}
