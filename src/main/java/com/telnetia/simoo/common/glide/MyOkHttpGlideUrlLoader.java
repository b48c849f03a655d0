/*
 * Glide model loader that fetches GlideUrl data as an InputStream through OkHttp, using a new
 * MyOkHttpUrlFetcher for each request. Its factory chooses the OkHttpClient each time it builds a
 * loader, based on two stored preference keys. If neither "ezshare" nor "canonWifi" is stored, the
 * loader gets a new plain client. If either key is stored, the loader gets
 * ServiceImpl.getClient(), unless the factory was made with addView true, in which case it gets a
 * new plain client.
 */
package com.telnetia.simoo.common.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.service.ServiceImpl;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class MyOkHttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final OkHttpClient mOkHttpClient;

    public MyOkHttpGlideUrlLoader(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new MyOkHttpUrlFetcher(model, mOkHttpClient);

    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private OkHttpClient mClient;//创建一个网络请求client示例
        /**
         * Stays false when the no-argument constructor is used.
         */
        private boolean isAddView = false;

        public Factory() {
        }

        public Factory(boolean addView) {
            isAddView = addView;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new MyOkHttpGlideUrlLoader(getOkHttpClient());
        }

        /**
         * Synchronized because it writes the shared mClient field. The decision is made again on
         * every call, so it follows the preference values stored at that moment.
         */
        private synchronized OkHttpClient getOkHttpClient() {
            if (SP.getStringData("ezshare", null) == null && SP.getStringData("canonWifi", null) == null) {
                mClient = new OkHttpClient();
            } else {
                if (isAddView) {
                    mClient = new OkHttpClient();

                } else {
                    mClient = ServiceImpl.getClient();

                }
            }
            return mClient;//返回client
        }

        @Override
        public void teardown() {
        }
    }
}
