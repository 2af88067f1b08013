/*
 * Describes one HTTP call as a mutable, mostly chainable object started with of(url): target and
 * method, headers, form fields, file parts, retry and timeout settings, cache and encryption
 * flags, and loosely typed configuration values. Retry count and timeout stay negative until set
 * and are resolved against DataManager defaults each time they are read. Each map is created
 * lazily by the first call that adds to it, so its getter may return null. The toObservable
 * methods hand the finished request to a new HttpExecutor; TreeMaps keep headers and parameters
 * sorted by key.
 */
package c.n.d.f.f.request;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import c.n.d.f.DataManager;
import c.n.d.f.HttpExecutor;
import c.n.d.f.f.body.FormPart;
import c.n.d.f.f.converter.ResponseConverter;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 描述: 网络请求Bean
 */
public class HttpRequest2 {

  /**
   * Method names are mixed case such as Get, and getMethod and isCacheable compare them with
   * case-sensitive equals, so setMethod("GET") is not cacheable.
   */
  public static final String GET_METHOD = "Get";
  /**
   * 请求方式标签
   */
  public static final String POST_METHOD = "Post";
  public static final String PUT_METHOD = "Put";
  public static final String DELETE_METHOD = "Delete";
  private static final String TAG = "a";
  private String url;
  /**
   * 请求方式
   */
  private String method = GET_METHOD;
  private String label;
  /**
   * 请求头字段
   */
  private TreeMap<String, String> headers;
  /**
   * 重试次数 <0: 使用默认值
   */
  private int retryCount = -1;
  /**
   * 超时时间（秒） <0: 使用默认值
   */
  private long timeoutSeconds = -1;
  /**
   * 是否加入通用参数
   */
  private boolean enableDefaultParams = true;
  /**
   * 请求Body中字段
   */
  private TreeMap<String, String> parameters;
  /**
   * 请求Body中文件
   */
  private TreeMap<String, FormPart> fileParameters;
  /**
   * Written only through setSubmitParameters; the add methods never touch it.
   */
  private TreeMap<String, String> submitParameters;
  /**
   * 自定义缓存时间
   */
  private int cacheTime = 60;
  /**
   * 自定义返回结果转换回调
   */
  private ResponseConverter responseConverter;
  /**
   * 基本配置
   */
  private HashMap<String, Object> requestConfigurations;
  /**
   * 是否跳过发送前加密处理
   */
  private boolean skipEncrypt;
  /**
   * 是否跳过添加通用参数
   */
  private boolean skipPublicParams;
  /**
   * 请求最小时间
   */
  private int minRequestTime;
  /**
   * 开始请求时间
   */
  private long startRequestTime;
  /**
   * 是否开启缓存
   */
  private boolean enableCache;
  /**
   * 当前请求是否抛出异常
   */
  private boolean retry;
  /***当前请求是否调试模式*/
  private boolean debug;

  /**
   * Leaves url and every map null; normal callers use of(url).
   */
  @VisibleForTesting
  public HttpRequest2() {
  }

  private HttpRequest2(String url) {
    this.url = url;
  }

  /**
   * 传入请求url
   */
  public static HttpRequest2 of(String url) {
    return new HttpRequest2(url);
  }

  /**
   * 是否可缓存
   */
  public boolean isCacheable() {
    // A null method counts as GET through getMethod; for example POST with enableCache true gives
    // false.
    return enableCache && GET_METHOD.equals(getMethod());
  }

  public boolean isDebug() {
    return debug;
  }

  /**
   * 标记当前请求抛出异常
   */
  public boolean isRetry() {
    return retry;
  }

  /**
   * 使用 class 转换
   */
  public <T> Observable<T> toObservableByClass(Class<T> clazz) {
    // Each call builds a new HttpExecutor and passes this request and the target class to it.
    return new HttpExecutor().e(this, clazz);
  }

  /**
   * 使用 Type 转换
   */
  public <T> Observable<T> toObservableByType(Type type) {
    // Same as toObservableByClass but with a Type, which can carry generic arguments such as a
    // List element type.
    return new HttpExecutor().e(this, type);
  }

  /**
   * 设置请求方式为 post
   */
  public HttpRequest2 setPostMethod() {
    this.method = POST_METHOD;
    return this;
  }

  /**
   * 设置请求方式为 get
   */
  public HttpRequest2 setGetMethod() {
    this.method = GET_METHOD;
    return this;
  }

  /**
   * 自定义设置请求方式
   */
  public void setMethod(String method) {
    // Unlike setPostMethod this does not return this, and any string is accepted, including null,
    // which getMethod reports as GET.
    this.method = method;
  }

  /**
   * 获取请求方式
   */
  public String getMethod() {
    return this.method == null ? GET_METHOD : this.method;
  }

  /**
   * 设置请求url
   */
  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * 增加请求key-value参数
   */
  public HttpRequest2 addParameter(String key, @Nullable Object value) {
    // A null value is dropped before the map is even created; others are stored via
    // String.valueOf, so addParameter("page", 2) stores "2", and a repeated key overwrites the
    // earlier value.
    if (value != null) {
      if (parameters == null) {
        parameters = new TreeMap<>();
      }
      parameters.put(key, String.valueOf(value));
    }
    return this;
  }

  /**
   * 增加请求参数
   */
  public HttpRequest2 addParameters(Map<String, String> params) {
    if (params != null) {
      // The map is created for any non-null argument, so an empty params map still makes
      // getParameters return an empty map instead of null.
      if (parameters == null) {
        parameters = new TreeMap<>();
      }
      for (Map.Entry<String, String> entry : params.entrySet()) {
        // Entries with a null key or value are skipped silently.
        if (entry.getKey() != null && entry.getValue() != null) {
          parameters.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
      }
    }
    return this;
  }

  /**
   * 增加文件参数
   *
   * @param key 文件 key
   * @param name 文件名称
   * @param mediaType 媒体类型
   * @param file 文件
   */
  public HttpRequest2 addFileParameter(
      String key,
      String name,
      String mediaType,
      File file
  ) {
    if (fileParameters == null) {
      fileParameters = new TreeMap<>();
    }

    // A repeated key replaces the earlier part; if MediaType.parse cannot read mediaType it
    // returns null and the body has no content type. OkHttp reads the file when the body is
    // written, not here.
    fileParameters.put(key, new FormPart(name, RequestBody.create(MediaType.parse(mediaType), file)));
    return this;
  }

  /**
   * 增加文件参数
   *
   * @param key 文件 key
   * @param name 文件名称
   * @param mediaType 媒体类型
   * @param bytes 文件字节码
   */
  public HttpRequest2 addBytesFileParameter(
      String key,
      String name,
      String mediaType,
      byte[] bytes
  ) {
    if (fileParameters == null) {
      fileParameters = new TreeMap<>();
    }
    // Same replacement rule as addFileParameter, with the body built from the byte array.
    fileParameters.put(key, new FormPart(name, RequestBody.create(MediaType.parse(mediaType), bytes)));
    return this;
  }

  /**
   * 请求操作标记
   */
  public HttpRequest2 setLabel(String label) {
    this.label = label;
    return this;
  }

  /**
   * 获取 label
   */
  public String getLabel() {
    return label;
  }

  /**
   * 设置重试次数
   */
  public HttpRequest2 setRetryCount(int retryCount) {
    this.retryCount = retryCount;
    return this;
  }

  /**
   * 获取重试次数
   */
  public int getRetryCount() {
    // Negative means unset: the default -1 returns DataManager's retry count, while 0 is returned
    // as is.
    return this.retryCount < 0 ? DataManager.getInstance().getRetryCount() : this.retryCount;
  }

  /**
   * 获取 cacheTime
   */
  public int getCacheTime() {
    return cacheTime;
  }

  /**
   * 设置 cacheTime
   */
  public HttpRequest2 setCacheTime(int cacheTime) {
    this.cacheTime = cacheTime;
    return this;
  }

  /**
   * 获取超时时间
   */
  public long getTimeoutSeconds() {
    // Same fallback as getRetryCount: a negative timeout defers to DataManager, checked on each
    // call.
    return this.timeoutSeconds < 0 ? DataManager.getInstance().getTimeoutSeconds() : this.timeoutSeconds;
  }

  /**
   * 设置超时时间
   */
  public HttpRequest2 setTimeoutSeconds(long timeoutSeconds) {
    this.timeoutSeconds = timeoutSeconds;
    return this;
  }

  /**
   * 是否添加默认参数
   */
  public boolean isEnableDefaultParams() {
    return enableDefaultParams;
  }

  /**
   * 设置是否添加默认参数
   */
  public HttpRequest2 setEnableDefaultParams(boolean enableDefaultParams) {
    this.enableDefaultParams = enableDefaultParams;
    return this;
  }

  /**
   * 设置自定义数据处理
   */
  public HttpRequest2 setResponseConverter(
      ResponseConverter responseConverter) {
    this.responseConverter = responseConverter;
    return this;
  }

  /**
   * 获取自定义响应转换
   */
  public ResponseConverter getResponseConverter() {
    return responseConverter;
  }

  /**
   * 添加 header
   *
   * @param key key
   * @param value value
   */
  public HttpRequest2 addHeader(String key, Object value) {
    if (headers == null) {
      headers = new TreeMap<>();
    }
    // Unlike addParameter, a null value is not dropped; String.valueOf turns it into the text
    // null.
    headers.put(key, String.valueOf(value));
    return this;
  }

  /**
   * 是否添加 header
   *
   * @param header header
   */
  public boolean hasHeader(String header) {
    // Keys match exactly, case included, because the TreeMap uses natural String order.
    return headers != null && headers.containsKey(header);
  }

  /**
   * 是否添加参数
   *
   * @param parameter parameter
   */
  public boolean hasParameter(String parameter) {
    return parameters != null && parameters.containsKey(parameter);
  }

  /**
   * 存贮配置信息
   *
   * @param key key
   * @param value value
   */
  public HttpRequest2 putRequestConfiguration(String key, Object value) {
    if (requestConfigurations == null) {
      requestConfigurations = new HashMap<>();
    }
    // A HashMap accepts null keys and values; a stored null reads back the same as an absent key.
    this.requestConfigurations.put(key, value);
    return this;
  }

  /**
   * 根据 key 获取对应 class 配置
   *
   * @param key 查找Key
   * @param config 查找的class
   */
  public @Nullable
  <T> T getRequestConfiguration(String key, Class<T> config) {
    if (requestConfigurations == null) {
      return null;
    }

    Object value = requestConfigurations.get(key);
    if (value == null) {
      return null;
    }

    // The stored class must equal config exactly: an Integer asked for as Number.class gives null,
    // as does a String "true" asked for as Boolean.class.
    if (value.getClass() != config) {
      return null;
    }

    return config.cast(value);
  }

  /**
   * 根据 key 获取对应 boolean 配置
   *
   * @param key 查找Key
   * @param def 若没有找到获取的默认值
   */
  public boolean getBooleanConfiguration(String key, boolean def) {
    Boolean value = getRequestConfiguration(key, Boolean.class);
    // For example a stored Boolean.FALSE returns false, while a missing key returns def.
    return value != null ? value : def;
  }

  public @Nullable
  TreeMap<String, String> getHeaders() {
    // Returns the internal map itself, so caller changes affect this request; null until the first
    // header is added.
    return headers;
  }

  public @Nullable
  TreeMap<String, String> getParameters() {
    // Null until addParameter stores a non-null value or addParameters gets a non-null map.
    return parameters;
  }

  public @Nullable
  TreeMap<String, FormPart> getFileParameters() {
    // Null until the first file part is added.
    return fileParameters;
  }

  public TreeMap<String, String> getSubmitParameters() {
    return submitParameters;
  }

  public void setSubmitParameters(
      TreeMap<String, String> submitParameters) {
    this.submitParameters = submitParameters;
  }

  public String getUrl() {
    return url;
  }

  public boolean isSkipEncrypt() {
    return skipEncrypt;
  }

  /**
   * 设置是否跳过发送加密
   */
  public HttpRequest2 setSkipEncrypt(boolean skipEncrypt) {
    this.skipEncrypt = skipEncrypt;
    return this;
  }

  public boolean isSkipPublicParams() {
    return skipPublicParams;
  }

  /**
   * 设置是否跳过通用参数
   */
  public HttpRequest2 setSkipPublicParams(boolean skipPublicParams) {
    this.skipPublicParams = skipPublicParams;
    return this;
  }

  /**
   * 最小请求时间
   */
  public int getMinRequestTime() {
    return minRequestTime;
  }

  /**
   * 获取开始请求时间
   */
  public long getStartRequestTime() {
    return startRequestTime;
  }

  /**
   * 设置开始请求时间
   */
  public void setStartRequestTime(long startRequestTime) {
    this.startRequestTime = startRequestTime;
  }

  /**
   * 设置最小请求时间
   */
  public HttpRequest2 setMinRequestTime(int minRequestTime) {
    this.minRequestTime = minRequestTime;
    return this;
  }

  /**
   * 设置缓存
   */
  public HttpRequest2 setEnableCache(boolean enableCache) {
    this.enableCache = enableCache;
    return this;
  }

  /**
   * 设置开启调试模式
   */
  public HttpRequest2 setDebug(boolean debug) {
    this.debug = debug;
    return this;
  }

  public void setRetry(boolean retry) {
    this.retry = retry;
  }

  @Override
  public String toString() {
    // Prints the raw method field, so a null method shows as null rather than Get; label,
    // cacheTime and debug are left out.
    return "XRequest{"
        + "url='"
        + url
        + '\''
        + ", method='"
        + method
        + '\''
        + ", headers="
        + headers
        + ", retryCount="
        + retryCount
        + ", timeoutSeconds="
        + timeoutSeconds
        + ", parameters="
        + parameters
        + ", fileParameters="
        + fileParameters
        + ", submitParameters="
        + submitParameters
        + ", responseConverter="
        + responseConverter
        + ", requestConfigurations="
        + requestConfigurations
        + ", skipEncrypt="
        + skipEncrypt
        + ", skipPublicParams="
        + skipPublicParams
        + ", minRequestTime="
        + minRequestTime
        + ", startRequestTime="
        + startRequestTime
        + ", isEnableCache="
        + enableCache
        + ", isRetry="
        + retry
        + '}';
  }
}
