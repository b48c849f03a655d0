package com.telnetia.simoo.common.constant;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class GlideConfig implements GlideModule {

    /**
     * cacheSize is 1024 × 1024 × 1024 = 1,073,741,824 bytes (1 GiB), which still fits in an int.
     * This limit serves the disk cache; the memory cache is sized from the device's memory.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // Apply options to the builder here.
        int cacheSize = 1024 * 1024 * 1024;  //单位byte
// Set size of in memory cache
        builder.setMemoryCache(new LruResourceCache(new MemorySizeCalculator(context).getMemoryCacheSize()));
        // External cache is used only when storage reports mounted; otherwise internal. Both are
        // named displayCache.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "displayCache", cacheSize));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "displayCache", cacheSize));
        }

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // register ModelLoaders here.
    }
}
