/*
 * Works out which card type the phone's current Wi-Fi belongs to, and binds the app's service
 * layer to a cellular network, on a background thread. init runs switchNet once on a one-thread
 * executor with no delay. switchNet walks every network the ConnectivityManager reports. A
 * connected Wi-Fi's SSID decides the stored "DEVICE_TYPE" preference, and a mobile network shows
 * that mobile data is present. With no connected Wi-Fi the phone may vibrate. With no mobile
 * network a toast asks the user to keep data on. Otherwise, if the app may write system settings,
 * it requests a cellular internet network and passes that network to ServiceFactory through the
 * callbacks.
 */
package com.telnetia.simoo.iot.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import com.telnetia.simoo.common.loger.AppLogger;
import com.telnetia.simoo.common.network.ServiceFactory;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.utils.EZLog;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DeviceConfig {


    private static void switchNet(Context application) {
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network net3G = null;
            Network networkWifi = null;
            Network[] networks = cm.getAllNetworks();
            for (Network net : networks) {
                NetworkInfo netInfo = cm.getNetworkInfo(net);
                // Each pass overwrites net3G, so with several mobile networks the last one in
                // getAllNetworks order is kept.
                if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    net3G = net;
                } else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // A Wi-Fi network that is not connected is ignored and leaves networkWifi
                    // null, which can lead to the vibration below.
                    if (netInfo.isConnected()) {
                        WifiManager wifiManager = (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        if (wifiManager != null) {
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            if (wifiInfo != null) {
                                String ssidname = wifiInfo.getSSID();
                                // getSSID wraps a plain name in double quotes, for example
                                // "\"ezshare_01\"", and replaceAll strips every quote, giving
                                // ezshare_01 for the checks below.
                                if (ssidname.contains("\"")) {
                                    ssidname = ssidname.replaceAll("\"", "");
                                }
                                // An "ezshare" SSID stores the "ezshare" type, a "flash" SSID the "flash" type.
                                // Any other SSID leaves the stored value unchanged.
                                if (ssidname.toLowerCase().contains("ezshare")) {
                                    SP.saveStringData("DEVICE_TYPE", "ezshare");
                                } else if (ssidname.toLowerCase().contains("flash")) {
                                    SP.saveStringData("DEVICE_TYPE", "flash");
                                }
                                AppLogger.e("wifiInfo:" + wifiInfo.toString());
                            }
                            // networkWifi is set whenever WifiManager exists, even if
                            // getConnectionInfo returned null, and that alone stops the vibration.
                            networkWifi = net;
                        }

                    }
                }
                AppLogger.e("netInfo:" + net.toString());
            }

            // vibrate when no connected wifi was found
            if (networkWifi == null && SP.getBooleanData("VIBRATOR", true)) {
                Vibrator vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(1000);
                }
            }

            // Without a mobile network only a log line and the toast happen, and no cellular
            // network is requested.
            if (net3G == null) {
                AppLogger.e("没有获取到4G网卡，说明没有开启4G网络或没有打开[始终开启数据连接], 可提示用户去开启");
                try {
                    // This runs on the executor thread, which has no looper, and a toast needs
                    // one, so the toast is posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast("请始终开启数据连接"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The request matches only networks that offer internet over cellular transport.
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                NetworkRequest request = builder.build();
                // Without permission to write system settings the request is skipped and only a
                // log line is written, so ServiceFactory keeps whatever network it had.
                boolean canWrite = Settings.System.canWrite(application.getApplicationContext());
                if (!canWrite) {
                    AppLogger.e("申请修改系统设置权限");
                } else {
                    cm.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            // onAvailable only stores the network. A later capabilities change
                            // stores it again and also calls refresh.
                            ServiceFactory.getInstance().setNetwork(network);
                            EZLog.e("CONFIG", "onAvailable:" + network.toString());
                        }

                        @Override
                        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                            super.onCapabilitiesChanged(network, networkCapabilities);
                            ServiceFactory.getInstance().setNetwork(network);
                            // refresh is called after setNetwork, so it runs with the network just
                            // stored.
                            ServiceFactory.getInstance().refresh();
                            EZLog.e("CONFIG", "onCapabilitiesChanged:" + network.toString());
                        }

                        @Override
                        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                            super.onLinkPropertiesChanged(network, linkProperties);
                            EZLog.e("CONFIG", "onLinkPropertiesChanged:" + network.toString());
                        }

                        @Override
                        public void onLosing(Network network, int maxMsToLive) {
                            super.onLosing(network, maxMsToLive);
                            EZLog.e("CONFIG", "onLosing:" + network.toString());
                        }

                        @Override
                        public void onLost(Network network) {
                            super.onLost(network);
                            EZLog.e("CONFIG", "onLost:" + network.toString());
                            // Losing the network only logs and shows a toast asking the user to
                            // leave the app and try again. The network stored in ServiceFactory is
                            // left as it was.
                            ToastUtil.showToast("网络状态不佳 请退出应用后重新操作");
                        }
                    });
                }

            }

        }


    }

    public static void init(Context context) {
        // A new executor is made on every call, so each call to init runs its own scan.
        ScheduledThreadPoolExecutor mTimerDelay = new ScheduledThreadPoolExecutor(1);
        mTimerDelay.schedule(() -> {
            switchNet(context);
            // Reads DEVICE_TYPE after switchNet may have stored it. "phonePhoto" is the value when
            // nothing was ever stored.
            SP.getStringData("DEVICE_TYPE", "phonePhoto");
        }, 0, TimeUnit.SECONDS);
        // shutdown stops new tasks but, under the executor's default policy, still runs the task
        // already scheduled, and then the thread ends.
        mTimerDelay.shutdown();

    }

}
