/*
 * Glide app module that sets a 50 MiB internal disk cache, a memory cache and bitmap pool each
 * sized at one eighth of the maximum heap, and ARGB_8888 as the default decode format. It also
 * replaces Glide's URL stream loader with one backed by the shared OkHttp client.
 */
package com.jalmezo.aslauncher.application.configuration.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalmezo.core.data.http.HttpClientProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

@GlideModule
public class GlobalGlideConfig extends AppGlideModule {

    private final static int DISK_CACHE_SIZE = 50 * 1024 * 1024;
    /**
     * The cast applies to maxMemory() before the division. For example, a 256 MiB heap gives 32
     * MiB.
     */
    private final static int MEMORY_CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 8;
    /**
     * One sixteenth of the maximum heap, for example 16 MiB on a 256 MiB heap.
     */
    public static final int HALF_MEMORY_CACHE_SIZE = MEMORY_CACHE_SIZE / 2;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE));
        builder.setMemoryCache(new LruResourceCache(MEMORY_CACHE_SIZE));
        // Sized the same as the memory cache, so together the two can take up to a quarter of the
        // heap.
        builder.setBitmapPool(new LruBitmapPool(MEMORY_CACHE_SIZE));

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.format(DecodeFormat.PREFER_ARGB_8888);

        builder.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);

        // Uses replace rather than append, so GlideUrl loads go only through the OkHttp client.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(HttpClientProvider.getClient()));
    }
}
