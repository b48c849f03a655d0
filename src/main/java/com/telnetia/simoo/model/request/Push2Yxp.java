/*
 * Builds the HTTP GET that pushes one file from a cloud album to a job, using jobId, fileNo and
 * fileListNo plus caller-supplied headers. request reads the three ids at call time, so set them
 * first. NetModel can wrap an Android Network, giving an OkHttp client a socket factory and a Dns
 * that both go through that network.
 */
package com.telnetia.simoo.model.request;

import android.net.Network;

import com.telnetia.simoo.common.network.ServiceFactory;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Map;

import javax.net.SocketFactory;

import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class Push2Yxp {

    private String fileListNo;
    private String fileNo;
    private String jobId;
    /**
     * The network the push is sent over; null leaves OkHttp's defaults.
     */
    public NetModel net;

    /**
     * GET hy/task/pushPhotoToYxp on the API host, with jobId, fileNo and fileListNo as query values.
     */
    public Request request(Map<String, String> header) {
        // The path is appended to ServiceFactory.getBaseUrl with no separator added. HttpUrl.get
        // throws IllegalArgumentException if the joined text is not a valid http or https URL, and
        // the builder encodes the query values.
        HttpUrl url = HttpUrl.get(ServiceFactory.getBaseUrl() + "hy/task/pushPhotoToYxp").newBuilder()
                .addQueryParameter("jobId", jobId)
                .addQueryParameter("fileNo", fileNo)
                .addQueryParameter("fileListNo", fileListNo)
                .build();
        // Headers.of turns the caller's map into the request headers, and get sets the method to
        // GET with no body.
        return new Request.Builder().headers(Headers.of(header)).url(url).get().build();
    }

    /**
     * Sockets and name lookups bound to one Android network.
     */
    public static class NetModel {
        private final Network network;

        public NetModel(Network network) {
            this.network = network;
        }

        /**
         * Sockets made by this factory are bound to the wrapped network instead of the device's
         * default network.
         */
        public SocketFactory getSocketFactory() {
            return network.getSocketFactory();
        }

        /**
         * Returns an OkHttp Dns that resolves each hostname through the wrapped network. An
         * UnknownHostException from network.getAllByName passes straight out of lookup.
         */
        public Dns getAllByName() {
            return hostname -> Arrays.<InetAddress>asList(network.getAllByName(hostname));
        }
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setFileListNo(String fileListNo) {
        this.fileListNo = fileListNo;
    }

    public String getFileListNo() {
        return fileListNo;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    public String getFileNo() {
        return fileNo;
    }
}
