/*
 * Serves bundled asset files over HTTP for any path that no other handler claims. resolvePath
 * turns the request URI into an asset path and records a content type in a field; handle then
 * reads that field when it wraps the opened asset stream as the response body.
 */
package fastfile.server;

import android.app.Application;

import java.io.InputStream;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

//根据需要自己重写该类
public class AssetHttpHandler implements HttpRequestHandler {
    private Application application;
    /**
     * resolvePath writes this and handle reads it right after for the same request; it is instance
     * state, not per-request state.
     */
    private String contentType;

    public AssetHttpHandler(Application application) {
        this.application = application;
    }

    /**
     * Examples: "/wap" gives wap/index.html, and any one-character path such as "/" gives
     * html/index.html. "/app.js" gives html/app.js as text/javascript, while "/html/about.html"
     * stays html/about.html because it already contains html.
     */
    private String resolvePath(String path) {
        int length = path.length();
        if (path.equals("/wap")) {
            contentType = "text/html";
            return "wap/index.html";
        }else if (length == 1) {
            contentType = "text/html";
            return "html/index.html";
        } else {
            if (length > 0 && path.charAt(0) == '/') {
                path = path.substring(1);
            }

            // The type is chosen by substring, checked in this order; anything unmatched is served
            // as text/html.
            if (path.contains(".css")) {
                contentType = "text/css";
            }else if (path.contains(".png")) {
                contentType = "image/png";
            }else if (path.contains(".js")) {
                contentType = "text/javascript";
            }else {
                contentType = "text/html";
            }

            if (!path.contains("html")) {
                return "html/" + path;
            } else {
                return path;
            }
        }
    }

    @Override
    public void handle(HttpRequest httpRequest, HttpResponse httpResponse, HttpContext httpContext) {
        try {
            String path = resolvePath(httpRequest.getRequestLine().getUri());
            InputStream assetinputstream = application.getAssets().open(path);
            // available() supplies the declared entity length.
            final InputStreamEntity errorBody = new InputStreamEntity(
                    assetinputstream, assetinputstream.available());
            errorBody.setContentType(contentType);
            httpResponse.setEntity(errorBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
