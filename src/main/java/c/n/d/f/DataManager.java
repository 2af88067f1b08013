/*
 * Holds one process-wide set of network settings that HttpExecutor reads on every call: handlers
 * run before sending, the retry policy asked after each failure, a byte processor for response
 * bodies, a converter, a result observer, a debug flag and default timeout, cache and retry
 * values. Setters return the same instance so setup can be chained. Nothing is cached by the
 * executor, so a setting changed later applies from the next request on. It also answers cache
 * questions about an OkHttp Request by reading the HttpRequest2 attached to it as a tag.
 */
package c.n.d.f;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import c.n.d.f.f.converter.ResponseConverter;
import c.n.d.f.f.interceptor.ByteProcessor;
import c.n.d.f.f.interceptor.RequestHandler;
import c.n.d.f.f.interceptor.ResultHandler;
import c.n.d.f.f.interceptor.RetryPolicy;
import c.n.d.f.f.request.HttpRequest2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;

/**
 * 描述: 网络请求的全局配置：请求前处理器（按添加顺序执行）、重试策略、空响应的本地数据、
 * 结果观察者、数据转换器，以及默认的重试次数、超时和缓存时间。
 */
public class DataManager {

  private static final String TAG = "DataManager";
  /**
   * Request configuration key that makes a cacheable request read the cache only.
   */
  public static final String FORCE_CACHE = "force_cache";
  /**
   * Created eagerly, so getInstance never returns null.
   */
  private static final DataManager INSTANCE = new DataManager();

  private Context context;
  /**
   * Copy-on-write, so a handler added on another thread does not disturb an execute already
   * iterating the list, which walks a snapshot.
   */
  private final List<RequestHandler> interceptors = new CopyOnWriteArrayList<>();
  private RetryPolicy retryDecider;
  private ByteProcessor localFallback;
  private ResultHandler responseObserver;
  private ResponseConverter converter;
  private boolean debug;
  private int cacheSeconds = 60;
  private int retryCount = 1;
  /**
   * HttpExecutor.send compares each request's own timeout with this value, and only a different
   * one gets a separate client with that connect, read and write timeout.
   */
  private long timeoutSeconds = 15;
  private final HttpExecutor network = new HttpExecutor();

  public static DataManager getInstance() {
    return INSTANCE;
  }

  public DataManager setContext(Context context) {
    // Keeps the application context when there is one, so the singleton does not hold on to an
    // activity; a null argument throws NullPointerException.
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    return this;
  }

  public Context getContext() {
    return context;
  }

  /**
   * 添加请求前处理器，按添加顺序执行
   */
  public DataManager addInterceptor(RequestHandler handler) {
    interceptors.add(handler);
    return this;
  }

  public List<RequestHandler> getInterceptors() {
    return interceptors;
  }

  public DataManager setRetryDecider(RetryPolicy retryDecider) {
    this.retryDecider = retryDecider;
    return this;
  }

  public RetryPolicy getRetryDecider() {
    return retryDecider;
  }

  public DataManager setLocalFallback(ByteProcessor localFallback) {
    this.localFallback = localFallback;
    return this;
  }

  public ByteProcessor getLocalFallback() {
    return localFallback;
  }

  public DataManager setResponseObserver(ResultHandler responseObserver) {
    this.responseObserver = responseObserver;
    return this;
  }

  public ResultHandler getResponseObserver() {
    return responseObserver;
  }

  public DataManager setConverter(ResponseConverter converter) {
    this.converter = converter;
    return this;
  }

  public ResponseConverter getConverter() {
    return converter;
  }

  public DataManager setDebug(boolean debug) {
    this.debug = debug;
    return this;
  }

  public boolean isDebug() {
    return debug;
  }

  public int getCacheSeconds() {
    return cacheSeconds;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public long getTimeoutSeconds() {
    return timeoutSeconds;
  }

  /**
   * 执行请求（同步，返回响应体字节）
   */
  public HttpExecutor getNetwork() {
    return network;
  }

  /**
   * 解析响应体
   */
  public HttpExecutor getParser() {
    return network;
  }

  /**
   * Whether the OkHttp request was built from a cacheable HttpRequest2.
   */
  public boolean isCacheable(Request request) {
    // HttpExecutor.buildRequest sets this tag, so a Request built any other way has none and
    // counts as not cacheable.
    HttpRequest2 source = request.tag(HttpRequest2.class);
    return source != null && source.isCacheable();
  }

  public boolean isForceCache(Request request) {
    HttpRequest2 source = request.tag(HttpRequest2.class);
    // Also false when the Request carries no HttpRequest2 tag.
    return source != null && source.getBooleanConfiguration(FORCE_CACHE, false);
  }

  public void onForceCache(Request request) {
    if (debug) {
      Log.d(TAG, "force cache: " + request.url());
    }
  }

  /**
   * 是否有网络；没有 context 时按有网处理
   */
  public boolean isNetworkAvailable() {
    // Without a context the connection state cannot be asked, so the network is reported as up.
    if (context == null) {
      return true;
    }
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (manager == null) {
      return true;
    }
    NetworkInfo info = manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }
}
