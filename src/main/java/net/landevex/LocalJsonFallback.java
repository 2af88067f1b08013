/*
 * Replaces an empty or null response body with bundled JSON for three known endpoints. The URL is
 * matched by path fragment, and the file is read through NetConfig's reader. Any other URL, or an
 * empty URL, passes the original empty data through unchanged. Non-empty responses are never
 * touched.
 */
package net.landevex;

import c.n.d.f.f.interceptor.ByteProcessor;
import c.n.d.f.f.request.HttpRequest2;

import app.sysinfo.StringUtils;

import net.ellazo.NetConfig;

public class LocalJsonFallback implements ByteProcessor {

    @Override
    public byte[] process(HttpRequest2 request, byte[] responseData) throws Throwable {
        if(responseData == null || responseData.length == 0) {
            String url = request.getUrl();
            if(StringUtils.isEmpty(url)) return responseData;
            if(!StringUtils.isEmpty(url)) {
                // Checks run in this order and the first fragment found wins.
                if(url.contains("/v1/protocol/privacyprocheckver")) {
                    // Requires a reader in NetConfig; with AssetDataReader this path is a file
                    // under the app's assets.
                    return NetConfig.getInstance().getReader().encode("local/privacyprocheckver.json");
                }else if(url.contains("/v1/protocol/userprocheckver")) {
                    return NetConfig.getInstance().getReader().encode("local/userprocheckver.json");
                } else if (url.contains("/v2/weather/info/")) {
                    return NetConfig.getInstance().getReader().encode("local/city.json");
                }
            }
        }
        return responseData;
    }
}
