package com.telnetia.simoo.common.network;

import android.net.Network;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnetia.simoo.BuildConfig;
import com.telnetia.simoo.common.network.interceptor.ErrorHandlerInterceptor;
import com.telnetia.simoo.common.utils.EZLog;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the API (Gson bodies, RxJava2 Observables) and the shared
 * OkHttpClient they go through.
 * <p>
 * The one server setting: the Java system property {@value #SERVER_PROPERTY} (e.g.
 * "http://127.0.0.1:8080"). When it is set, every request of the shared client is sent to that
 * scheme, host and port, keeping its path and query, and {@link #url(String)} rewrites a URL the
 * same way; when it is not set, the hosts the code names are used as they are.
 */
public class ServiceFactory {
    public static final String SERVER_PROPERTY = "simoo.server";
    public static final String BASE_URL = "http://203.0.113.17:8186/";

    private static ServiceFactory instance;

    /**
     * The shared client; rebuilt by refresh().
     */
    private OkHttpClient okHttpClient;
    /**
     * The network server traffic is bound to while the phone's Wi-Fi is joined to a camera.
     */
    private Network network;

    private ServiceFactory() {
    }

    private ServiceFactory(OkHttpClient client) {
        okHttpClient = client;
    }

    public static synchronized ServiceFactory getInstance() {
        if (instance == null) {
            instance = new ServiceFactory();
        }
        return instance;
    }

    /**
     * The API's base URL, ending in "/".
     */
    public static String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * The URL with the server of {@value #SERVER_PROPERTY} in place of its own, or the URL as it
     * is when the property is not set.
     */
    public static String url(String literal) {
        HttpUrl url = HttpUrl.parse(literal);
        return url == null ? literal : redirect(url).toString();
    }

    private static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
        if (target == null) return url;
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private static Response redirect(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
    }

    /**
     * A factory whose services go through the given client instead of the shared one.
     */
    public ServiceFactory client(OkHttpClient client) {
        return new ServiceFactory(client);
    }

    public synchronized OkHttpClient getClient() {
        if (okHttpClient == null) {
            okHttpClient = buildClient();
        }
        return okHttpClient;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public Network getNetwork() {
        return network;
    }

    /**
     * Rebuilds the shared client, so that it follows the network now set.
     */
    public synchronized void refresh() {
        okHttpClient = buildClient();
    }

    public boolean isLogOpen() {
        return BuildConfig.DEBUG;
    }

    /**
     * Logs each request and the status of its response.
     */
    public Interceptor loggingInterceptor() {
        return chain -> {
            Request request = chain.request();
            EZLog.d("HTTP", "--> " + request.method() + " " + request.url());
            Response response = chain.proceed(request);
            EZLog.d("HTTP", "<-- " + response.code() + " " + request.url());
            return response;
        };
    }

    private OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
        Network net = network;
        if (net != null) {
            builder.socketFactory(net.getSocketFactory())
                    .dns(hostname -> Arrays.asList(net.getAllByName(hostname)));
        }
        if (isLogOpen()) {
            builder.addInterceptor(loggingInterceptor());
        }
        return builder.addInterceptor(ServiceFactory::redirect)
                .addInterceptor(new ErrorHandlerInterceptor()).build();
    }

    private Retrofit retrofit(String baseUrl, Converter.Factory... converters) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        for (Converter.Factory converter : converters) {
            builder.addConverterFactory(converter);
        }
        return builder.addConverterFactory(GsonConverterFactory.create()).build();
    }

    public <T> T createService(Class<T> service) {
        return retrofit(BASE_URL).create(service);
    }

    /**
     * The delete service of the photos; it is on the API host as well.
     */
    public <T> T createDeleteService(Class<T> service) {
        return createService(service);
    }

    /**
     * The service that posts feedback images to the storage host, which answers an upload with an
     * empty body (read as an empty JSON object). Its host is the API host.
     */
    public <T> T createFeedUploadHostService(Class<T> service) {
        return retrofit(BASE_URL, new EmptyBodyConverterFactory()).create(service);
    }

    private static class EmptyBodyConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                String json = body.string();
                return new Gson().fromJson(json.trim().isEmpty() ? "{}" : json, type);
            };
        }
    }
}
