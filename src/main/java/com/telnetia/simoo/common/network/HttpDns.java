/*
 * An OkHttp Dns that resolves every hostname to one preset address list. The list is set through
 * setList, and lookup ignores the hostname it is given.
 */
package com.telnetia.simoo.common.network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class HttpDns implements Dns {
    List<InetAddress> list;

    public List<InetAddress> getList() {
        return list;
    }

    public void setList(List<InetAddress> list) {
        this.list = list;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // The list set last is returned as is, with no check and no copy.
        return list;
    }


}
