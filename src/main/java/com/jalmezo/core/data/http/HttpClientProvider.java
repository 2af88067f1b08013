/*
 * Lazily builds two process-wide OkHttp clients, each with double-checked locking on the class
 * monitor. The base client takes its connect, read and write timeouts from DataManager, in
 * seconds. getClientConfig hands out builders derived from that client, and the API client is
 * built from one such builder plus three interceptors and, if a context is already known, a disk
 * cache. Both clients are fixed once built, so the timeout and the context must be set before the
 * first call.
 */
package com.jalmezo.core.data.http;

import android.content.Context;

import c.n.d.f.DataManager;
import c.n.d.f.f.interceptor.CacheControlInterceptor;
import c.n.d.f.f.interceptor.ForceCacheInterceptor;
import c.n.d.f.f.interceptor.OnlyIfCachedInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * 描述: 共享的 OkHttp 客户端。getClientConfig 给下载器和图片加载用（不带缓存），
 * getApiClient 给接口请求用（带 HTTP 缓存和三个缓存拦截器）。
 */
public final class HttpClientProvider {

  /**
   * 10 * 1024 * 1024 = 10,485,760 bytes, the upper bound of the on-disk HTTP cache.
   */
  private static final long CACHE_SIZE = 10 * 1024 * 1024;
  /**
   * volatile so that a thread skipping the lock sees a fully built client, not a partly published
   * one.
   */
  private static volatile OkHttpClient client;
  private static volatile OkHttpClient apiClient;

  private HttpClientProvider() {
  }

  /**
   * A new builder on the shared connection pool and dispatcher, with the default timeouts.
   */
  public static OkHttpClient.Builder getClientConfig() {
    return getClient().newBuilder();
  }

  public static OkHttpClient getClient() {
    if (client == null) {
      synchronized (HttpClientProvider.class) {
        if (client == null) {
          long timeout = DataManager.getInstance().getTimeoutSeconds();
          client = new OkHttpClient.Builder()
              .connectTimeout(timeout, TimeUnit.SECONDS)
              .readTimeout(timeout, TimeUnit.SECONDS)
              .writeTimeout(timeout, TimeUnit.SECONDS)
              .build();
        }
      }
    }
    return client;
  }

  /**
   * The client for API requests; the cache lives under the context's cache dir once the context
   * is set.
   */
  public static OkHttpClient getApiClient() {
    if (apiClient == null) {
      synchronized (HttpClientProvider.class) {
        if (apiClient == null) {
          // getClientConfig re-enters the same monitor through getClient, which is allowed because
          // Java monitors are reentrant.
          OkHttpClient.Builder builder = getClientConfig()
              .addInterceptor(new OnlyIfCachedInterceptor())
              .addInterceptor(new ForceCacheInterceptor())
              .addNetworkInterceptor(new CacheControlInterceptor());
          Context context = DataManager.getInstance().getContext();
          // If no context is set yet, the API client is built without a cache and stays that way
          // for the process.
          if (context != null) {
            builder.cache(new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE));
          }
          apiClient = builder.build();
        }
      }
    }
    return apiClient;
  }
}
