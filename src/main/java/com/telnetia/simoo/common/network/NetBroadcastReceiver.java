package com.telnetia.simoo.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.SP;

/**
 * Watches Wi-Fi changes (register for ConnectivityManager.CONNECTIVITY_ACTION and
 * WifiManager.NETWORK_STATE_CHANGED_ACTION) and tells the camera services which network was joined
 * or left, by the SSID:
 * <ul>
 * <li>an ezShare / FlashAir card ("ezshare", "flash"): wifiType 1, SP "ezshare" = SSID,
 * broadcast "CameraWifiConn"; leaving it: "CameraWifiUnConn" and SP "ezshare" cleared;</li>
 * <li>a Canon camera ("canon", "EOS..."): wifiType 2, broadcast "unknownCamera"; leaving it:
 * "disconnectCameraWifi";</li>
 * <li>an SSID that cannot be read: "CameraWifiUnknownSsid";</li>
 * <li>the same network reported again: "networkChanges".</li>
 * </ul>
 * Every broadcast carries the SSID as extra "wifi".
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /** 0 = no camera network, 1 = ezShare card, 2 = Canon camera. */
    public static int wifiType = 0;
    /** True while the cellular network asked for by getNetWork is available. */
    public static boolean isMobile = false;

    private static String lastSsid;
    private static Context appContext;
    private static ConnectivityManager.NetworkCallback networkCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        appContext = context.getApplicationContext();
        String ssid = connectedSsid(context);
        EZLog.v("NetBroadcastReceiver 网络变化：" + intent.getAction() + " wifi=" + ssid);
        if (ssid != null && ssid.equals(lastSsid)) {
            send(context, "networkChanges", ssid);
            return;
        }
        // the previous camera network was left
        if (wifiType == 1) {
            SP.saveStringData("ezshare", null);
            send(context, "CameraWifiUnConn", lastSsid);
        } else if (wifiType == 2) {
            send(context, "disconnectCameraWifi", lastSsid);
        }
        wifiType = 0;
        lastSsid = ssid;
        if (ssid == null) {
            return;
        }
        String name = ssid.toLowerCase();
        if (WifiManager.UNKNOWN_SSID.equals(ssid) || ssid.isEmpty()) {
            send(context, "CameraWifiUnknownSsid", ssid);
        } else if (name.contains("ezshare") || name.contains("flash")) {
            wifiType = 1;
            SP.saveStringData("ezshare", ssid);
            send(context, "CameraWifiConn", ssid);
        } else if (name.contains("canon") || name.startsWith("eos")) {
            wifiType = 2;
            send(context, "unknownCamera", ssid);
        } else {
            send(context, "networkChanges", ssid);
        }
    }

    /** The SSID (without quotes) of the connected Wi-Fi, or null when no Wi-Fi is connected. */
    private static String connectedSsid(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (cm == null || wm == null) {
            return null;
        }
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info == null || !info.isConnected()) {
            return null;
        }
        WifiInfo wifiInfo = wm.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return WifiManager.UNKNOWN_SSID;
        }
        String ssid = wifiInfo.getSSID();
        return WifiManager.UNKNOWN_SSID.equals(ssid) ? ssid : ssid.replaceAll("\"", "");
    }

    private static void send(Context context, String action, String ssid) {
        context.sendBroadcast(new Intent(action).putExtra("wifi", ssid));
    }

    /**
     * Asks for a network of the given transport (NetworkCapabilities.TRANSPORT_*, 0 = cellular) so
     * the app's own traffic can leave through it while the phone is joined to a camera's Wi-Fi.
     */
    public static void getNetWork(int transport) {
        if (appContext == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(transport)
                .build();
        try {
            if (networkCallback != null) {
                ConnectivityManager.NetworkCallback previous = networkCallback;
                networkCallback = null;
                isMobile = false;
                cm.unregisterNetworkCallback(previous);
            }
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    isMobile = true;
                    ServiceFactory.getInstance().setNetwork(network);
                }

                @Override
                public void onLost(Network network) {
                    isMobile = false;
                }
            };
            cm.requestNetwork(request, callback);
            networkCallback = callback;
        } catch (RuntimeException e) {
            EZLog.e(e);
        }
    }
}
