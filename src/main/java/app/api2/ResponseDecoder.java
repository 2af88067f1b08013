/*
 * Builds an HttpRequest2 for an endpoint after passing its address through UrlUtils.withApiHost.
 */
package app.api2;

import app.config.url.UrlUtils;
import c.n.d.f.f.request.HttpRequest2;

public class ResponseDecoder {

    /**
     * 根据接口地址创建请求
     */
    public HttpRequest2 decode(String baseUrl) {
        HttpRequest2 request = HttpRequest2.of(UrlUtils.withApiHost(baseUrl));
        return request;
    }
}
