/*
 * Runs one HttpRequest2 end to end with the settings in DataManager. e wraps the whole path in an
 * Observable that runs on subscription. execute calls every handler in order, sends with send,
 * retrying while the policy agrees, passes the bytes through a byte processor and pads the call to
 * the request's minimum duration. parse then turns the bytes into the target type, and the result
 * observer sees the value before it is emitted. buildRequest maps method, parameters, files,
 * headers and the cache flag onto an OkHttp Request tagged with its source.
 */
package c.n.d.f;

import android.util.Log;

import c.n.d.f.f.body.FormPart;
import c.n.d.f.f.converter.ResponseConverter;
import c.n.d.f.f.interceptor.ByteProcessor;
import c.n.d.f.f.interceptor.RequestHandler;
import c.n.d.f.f.interceptor.ResultHandler;
import c.n.d.f.f.interceptor.RetryPolicy;
import c.n.d.f.f.request.HttpRequest2;

import com.google.gson.Gson;
import com.jalmezo.core.data.http.HttpClientProvider;

import io.reactivex.Observable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描述: 执行 HttpRequest2：请求前处理器 -> 发送（按重试策略重试）-> 空响应时的本地数据 -> 解析 -> 结果观察者
 */
public class HttpExecutor {

  private static final String TAG = "HttpExecutor";
  private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
  private static final CacheControl NO_CACHE =
      new CacheControl.Builder().noCache().noStore().build();
  private static final Gson GSON = new Gson();

  /**
   * 执行请求并解析为 type；在订阅时执行
   */
  public <T> Observable<T> e(HttpRequest2 request, Type type) {
    // Nothing runs until subscription, and each subscription sends the request again; any
    // throwable, including one from the observer, goes to tryOnError, which drops it instead of
    // raising an undeliverable error once the subscriber is disposed.
    return Observable.<T>create(emitter -> {
      try {
        T result = parse(request, execute(request, null), type);
        // Gson returns null for an empty body, so a 200 with no content ends here as an
        // IOException rather than an emitted null, which RxJava does not allow.
        if (result == null) {
          throw new IOException("Empty response: " + request.getUrl());
        }
        ResultHandler observer = DataManager.getInstance().getResponseObserver();
        if (observer != null) {
          observer.handle(request, result);
        }
        if (!emitter.isDisposed()) {
          emitter.onNext(result);
          emitter.onComplete();
        }
      } catch (Throwable t) {
        emitter.tryOnError(t);
      }
    });
  }

  /**
   * 同步执行请求，返回响应体；响应体为空时交给 fallback（为 null 时用 DataManager 的本地数据）
   */
  public byte[] execute(HttpRequest2 request, ByteProcessor fallback) throws Throwable {
    DataManager manager = DataManager.getInstance();
    // Handlers may change the request before it is built; an exception from one ends the call
    // without sending.
    for (RequestHandler handler : manager.getInterceptors()) {
      handler.handle(request);
    }
    // Taken after the handlers, so their time does not count towards the minimum request time.
    request.setStartRequestTime(System.currentTimeMillis());
    byte[] bytes;
    // retry is 0 on the first failure. The loop ends only when a send succeeds or when the failure
    // is rethrown because there is no policy or it declines, so with no policy nothing is retried.
    for (int retry = 0; ; retry++) {
      try {
        bytes = send(request);
        break;
      } catch (Throwable t) {
        request.setRetry(true);
        RetryPolicy policy = manager.getRetryDecider();
        if (policy == null || !policy.shouldRetry(request, retry, t)) {
          throw t;
        }
      }
    }
    // The processor gets every successful body, not only empty ones, and whatever it returns
    // replaces it.
    ByteProcessor processor = fallback != null ? fallback : manager.getLocalFallback();
    if (processor != null) {
      bytes = processor.process(request, bytes);
    }
    // Pads short calls: with a 500 ms minimum and a call that took 120 ms, the thread sleeps 380
    // ms, while a call that took longer returns at once.
    long wait = request.getMinRequestTime() - (System.currentTimeMillis() - request.getStartRequestTime());
    if (wait > 0) {
      Thread.sleep(wait);
    }
    return bytes;
  }

  /**
   * 解析响应体：请求自己的转换器优先，其次 DataManager 的，最后用 Gson
   */
  public <T> T parse(HttpRequest2 request, byte[] bytes, Type type) {
    ResponseConverter converter = request.getResponseConverter();
    if (converter == null) {
      converter = DataManager.getInstance().getConverter();
    }
    if (converter != null) {
      return converter.convert(request, bytes, type);
    }
    // Used when neither the request nor DataManager has a converter; the body is read as UTF-8
    // JSON.
    return GSON.fromJson(new String(bytes, Charset.forName("UTF-8")), type);
  }

  private byte[] send(HttpRequest2 request) throws IOException {
    OkHttpClient client = HttpClientProvider.getApiClient();
    long timeout = request.getTimeoutSeconds();
    // Only a timeout that differs from the default gets a derived client; OkHttp's newBuilder
    // shares the base client's connection pool and dispatcher.
    if (timeout != DataManager.getInstance().getTimeoutSeconds()) {
      client = client.newBuilder()
          .connectTimeout(timeout, TimeUnit.SECONDS)
          .readTimeout(timeout, TimeUnit.SECONDS)
          .writeTimeout(timeout, TimeUnit.SECONDS)
          .build();
    }
    Request okRequest = buildRequest(request);
    if (request.isDebug() || DataManager.getInstance().isDebug()) {
      Log.d(TAG, request.toString());
    }
    try (Response response = client.newCall(okRequest).execute()) {
      // Any status other than exactly 200, including 201 or 204, throws and so goes to the retry
      // policy.
      if (response.code() != 200) {
        throw new IOException("HttpCode not 200: " + response.code() + " " + okRequest.url());
      }
      ResponseBody body = response.body();
      return body == null ? new byte[0] : body.bytes();
    }
  }

  /**
   * GET/DELETE 的参数进 URL；POST/PUT 有文件时用 multipart，默认参数模式用 JSON，否则表单
   */
  private Request buildRequest(HttpRequest2 request) {
    // When submit parameters are set they replace the plain parameters entirely; with neither, no
    // parameters are sent.
    Map<String, String> params = request.getSubmitParameters() != null
        ? request.getSubmitParameters() : request.getParameters();
    if (params == null) {
      params = new TreeMap<>();
    }
    // The tag lets DataManager.isCacheable and isForceCache find this HttpRequest2 again from the
    // built Request.
    Request.Builder builder = new Request.Builder().tag(HttpRequest2.class, request);
    if (request.getHeaders() != null) {
      for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
        builder.header(header.getKey(), header.getValue());
      }
    }
    if (!request.isCacheable()) {
      builder.cacheControl(NO_CACHE);
    }
    String method = request.getMethod();
    if (HttpRequest2.GET_METHOD.equals(method) || HttpRequest2.DELETE_METHOD.equals(method)) {
      HttpUrl.Builder url = HttpUrl.get(request.getUrl()).newBuilder();
      for (Map.Entry<String, String> param : params.entrySet()) {
        url.addQueryParameter(param.getKey(), param.getValue());
      }
      builder.url(url.build());
      return HttpRequest2.GET_METHOD.equals(method) ? builder.get().build() : builder.delete().build();
    }
    RequestBody body;
    Map<String, FormPart> files = request.getFileParameters();
    if (files != null && !files.isEmpty()) {
      MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
      for (Map.Entry<String, String> param : params.entrySet()) {
        multipart.addFormDataPart(param.getKey(), param.getValue());
      }
      for (Map.Entry<String, FormPart> file : files.entrySet()) {
        multipart.addFormDataPart(file.getKey(), file.getValue().getName(), file.getValue().getBody());
      }
      body = multipart.build();
    } else if (request.isEnableDefaultParams()) {
      body = RequestBody.create(JSON, GSON.toJson(params));
    } else {
      FormBody.Builder form = new FormBody.Builder();
      for (Map.Entry<String, String> param : params.entrySet()) {
        form.add(param.getKey(), param.getValue());
      }
      body = form.build();
    }
    builder.url(request.getUrl());
    // Any method other than GET, DELETE and PUT, including null, is sent as POST.
    return HttpRequest2.PUT_METHOD.equals(method) ? builder.put(body).build() : builder.post(body).build();
  }
}
