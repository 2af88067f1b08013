/*
 * Decides whether a failed request is retried, and on the way flips ApiConfig fallback flags that
 * RequestSigner later expires. The flags change only while some network is connected. The API flag
 * is used for requests with default params, the stat flag for all others, and each is set on an
 * HTTP-code or network error. A request without default params whose error is of neither kind is
 * not retried.
 */
package net.landevex;

import c.n.d.f.f.interceptor.RetryPolicy;
import c.n.d.f.f.request.HttpRequest2;

import app.config.url.ApiConfig;
import app.util.NetworkUtils2;

import c.n.d.f.error.NetworkErrors;

import com.jalmezo.aslauncher.application.ASApplication;

public class RetryDecider implements RetryPolicy {
    /**
     * 是否是网络请求内容错误
     */
    private boolean isHttpCodeError(Throwable e) {
        if(e == null) return false;
        String message = e.getMessage();
        // Detected only by the exception message containing "HttpCode not 200".
        if(message != null && message.contains("HttpCode not 200")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是网络请求异常
     */
    private boolean isNetworkError(Throwable e) {
        if(e == null) return false;
        return NetworkErrors.isNetworkError(e);
    }

    @Override
    public boolean shouldRetry(HttpRequest2 request, Integer currentRetryCount, Throwable e) throws Exception {
        boolean shouldRetry = false;//是否重试网络请求
        // Without any network connection, no flag is changed and the decision falls to the count
        // check below.
        if (NetworkUtils2.isAnyNetworkConnected(ASApplication.getInstance())) {
            if (!request.isEnableDefaultParams()) {
                if(isHttpCodeError(e)) {
                    ApiConfig.enablePrimaryStat();
                }else if(isNetworkError(e)) {
                    ApiConfig.enablePrimaryStat();
                }else {
                    return shouldRetry;
                }
            } else {
                if(isHttpCodeError(e)) {
                    ApiConfig.enablePrimaryApi();
                }else if(isNetworkError(e)) {
                    ApiConfig.enablePrimaryApi();
                }
            }
        }
        // Retries while the current count has not passed the request's limit. Example: with a
        // limit of 2, a count of 2 still retries and a count of 3 stops.
        return currentRetryCount <= request.getRetryCount();
    }
}
