package com.telnetia.simoo.common.network.interceptor;

import com.telnetia.simoo.common.utils.EZLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs requests that fail at the HTTP level (status not 2xx) or do not get through, then hands
 * the response or the error on unchanged.
 */
public class ErrorHandlerInterceptor implements Interceptor {
    private static final String TAG = "ErrorHandlerInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Response response = chain.proceed(request);
            if (!response.isSuccessful()) {
                EZLog.e(TAG, response.code() + " " + request.method() + " " + request.url());
            }
            return response;
        } catch (IOException e) {
            EZLog.e(TAG, request.method() + " " + request.url() + " : " + e.getMessage());
            throw e;
        }
    }
}
