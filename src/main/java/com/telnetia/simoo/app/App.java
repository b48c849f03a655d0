package com.telnetia.simoo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiManager;

import com.androidnetworking.AndroidNetworking;
import com.telnetia.simoo.common.network.NetBroadcastReceiver;
import com.telnetia.simoo.common.network.ServiceFactory;
import com.telnetia.simoo.common.utils.DB;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: opens the local database and the upload client, listens for network changes
 * (NetBroadcastReceiver), and keeps the open screens so that login and logout can close them all.
 */
public class App extends Application {
    public static App sInstance;

    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        DB.init(this);
        AndroidNetworking.initialize(this, ServiceFactory.getInstance().getClient());
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(new NetBroadcastReceiver(), filter);
    }

    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The network chosen for server traffic while the phone's Wi-Fi is joined to a camera (see
     * ServiceFactory.setNetwork); null while none is chosen.
     */
    public Network getNetWord() {
        return ServiceFactory.getInstance().getNetwork();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen (called before going to login or main).
     */
    public void finishAllFinalActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
