/*
 * Glide calls loadData to run the request synchronously and read its body as a stream, cleanup to
 * close that body afterwards, and cancel to abort the call in flight. The call field is volatile
 * so that cancel, run from another thread, sees the call loadData created. The stream and
 * responseBody fields are kept only so cleanup can close them.
 */
package com.telnetia.simoo.common.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Glide data fetcher that loads a GlideUrl through the given OkHttpClient.
 */
public class MyOkHttpUrlFetcher implements DataFetcher<InputStream> {
    private final GlideUrl url;
    private final OkHttpClient client;
    private volatile Call call;
    private InputStream stream;
    private ResponseBody responseBody;

    public MyOkHttpUrlFetcher(GlideUrl url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request.Builder builder = new Request.Builder().url(url.toStringUrl());
        // Copies every header of the GlideUrl onto the OkHttp request.
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        call = client.newCall(builder.build());
        Response response = call.execute();
        responseBody = response.body();
        // A non-2xx status such as 404, or a missing body, throws an IOException carrying the
        // status code.
        if (!response.isSuccessful() || responseBody == null) {
            throw new IOException("Request failed with code: " + response.code());
        }
        stream = responseBody.byteStream();
        return stream;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public String getId() {
        return url.getCacheKey();
    }

    @Override
    public void cancel() {
        // Reads the volatile field once, so it cannot turn null between the check and the cancel.
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }
}
