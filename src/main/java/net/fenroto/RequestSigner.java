/*
 * Prepares a request for sending. When default params are enabled, it replaces each header value
 * with its StringCodec encoding. It then builds a sorted copy of the form parameters, encoded
 * unless the request skips encryption, with spaces stripped, and submits that copy. It also clears
 * the primary API and stat flags that RetryDecider sets, once they are more than two hours old.
 */
package net.fenroto;

import c.n.d.f.f.interceptor.RequestHandler;
import c.n.d.f.f.request.HttpRequest2;

import app.config.url.ApiConfig;
import app.device2.DeviceInfo;
import app.sysinfo.StringCodec;

import com.jalmezo.aslauncher.application.ASApplication;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RequestSigner implements RequestHandler {
    /**
     * Appends params as a query string. The separator is "&" if the URL already has a "?", else
     * "?". The "md5" key appends its raw value without a name. The final character is then
     * dropped, removing the trailing "&", or the lone separator when there are no params. Example:
     * "a?x=1" with {k:"v w"} gives "a?x=1&k=v+w".
     */
    private String buildSignedUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.contains("?") ? "&" : "?");
        if(params != null && !params.isEmpty()) {
            for(String key: params.keySet()) {
                if(key.equals("md5")) {
                    sb.append(params.get(key));
                    sb.append("&");
                }else {
                    sb.append(key);
                    sb.append("=");
                    sb.append(URLEncoder.encode(params.get(key)));
                    sb.append("&");
                }
            }
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    @Override
    public void handle(HttpRequest2 request) throws Throwable {
        // This is the header map itself, so the loop below rewrites header values in place.
        Map<String, String> urlParameters = request.getHeaders();
        String url = buildSignedUrl(request.getUrl(), request.getHeaders());

        DeviceInfo deviceInfo = DeviceInfo.getShared();
        String lang = deviceInfo.getLanguage(ASApplication.getInstance());
        String country = deviceInfo.getCountry(ASApplication.getInstance());

        if (urlParameters != null && urlParameters.size() > 0) {
            Iterator iterator = urlParameters.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry)iterator.next();
                String key = (String)entry.getKey();
                String value = (String)entry.getValue();
                String codec = StringCodec.getInstance().encode(value);
                // Header values are replaced only for requests with default params enabled; other
                // requests keep their headers as given.
                if(request.isEnableDefaultParams()){
                    request.getHeaders().put(key, codec.replaceAll(" ",""));
                }
            }
        }
        buildSignedUrl(request.getUrl(), request.getHeaders());

        Map<String, String> formParameters = request.getParameters();
        // A TreeMap keeps keys sorted, so the submitted parameters are always in alphabetical key
        // order.
        TreeMap<String, String> parameters = new TreeMap<>();
        boolean isSkipEncrypt = request.isSkipEncrypt();
        if (formParameters != null) {
            Iterator iterator = formParameters.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry)iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                // With skip-encrypt the raw value is kept, minus spaces. Otherwise it is
                // StringCodec-encoded first, then spaces are removed.
                parameters.put(key, isSkipEncrypt ? value.replaceAll(" ","") : StringCodec.getInstance().encode(value).replaceAll(" ",""));

            }
        }
        url = buildSignedUrl(request.getUrl(), parameters);
        url = buildSignedUrl(request.getUrl(), formParameters);
        // turn a fallback off again once its timestamp is more than two hours old
        if (ApiConfig.isPrimaryApiEnabled() && (System.currentTimeMillis() - ApiConfig.getPrimaryApiSwitchTime() > 7200000L)) {
            ApiConfig.disablePrimaryApi();
        }
        // The stat flag expires after the same 7,200,000 ms (two hours). RetryDecider turns it on
        // for failed requests without default params.
        if (ApiConfig.isPrimaryStatEnabled() && (System.currentTimeMillis() - ApiConfig.getPrimaryStatSwitchTime() > 7200000L)) {
            ApiConfig.disablePrimaryStat();
        }
        // The sorted, encoded copy becomes what the request submits.
        request.setSubmitParameters(parameters);
    }
}
