/*
 * Resolves hostnames for OkHttp the same way ClientDns does, but as a separate singleton, so one
 * client can be given its own Dns object.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.app.App;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

final class UploadClientDns implements Dns {

    private static final UploadClientDns instance = new UploadClientDns();

    private UploadClientDns() {
    }

    /**
     * The instance is created eagerly when the class loads, so every caller gets the same object.
     */
    public static Dns getInstance() {
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Arrays.asList(App.getInstance().getNetWord().getAllByName(hostname));
    }
}
