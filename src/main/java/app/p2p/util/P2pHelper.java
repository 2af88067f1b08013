/*
 * Rewrites p2p URLs to a local HTTP service and sends that service commands. splitP2pUrl and
 * toLocalUrl both cut at the last slash. sendCommand reads the static userMac and ip, which
 * callers must set first, or the text null is sent in their place.
 */
package app.p2p.util;

import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class P2pHelper {
    public static final String P2P_PREFIX = "p2p";
    public static final String BASE_URL = "http://127.0.0.1:9906";
    public static final String API_SUFFIX = ".4";

    public static  String userMac;
    public static  String ip;
    public static  String macAddress;

    public static List<String> splitP2pUrl(String url) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(url)) return list;
        if (url.startsWith(P2P_PREFIX)) {
            // index of the last '/'
            int sep1 = 0;
            for (int i = url.length() - 1; i >= 0; i--) {
                String str = "" + url.charAt(i);
                if ("/".equals(str)) {
                    sep1 = i;
                    break;
                }
            }
            list.add(url.substring(sep1 + 1));
            // index of the first '/'
            int sep2 = 0;
            for (int i = 0; url.length() > i; i++) {
                String str = "" + url.charAt(i);
                if ("/".equals(str)) {
                    sep2 = i;
                    break;
                }
            }
            list.add(url.substring(Math.min(sep2 + 2, sep1), sep1));
        }
        list.toString();
        return list;
    }

    public static String toLocalUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        if (url.startsWith(P2P_PREFIX)) {
            int sep1 = 0;
            for (int i = url.length() - 1; i >= 0; i--) {
                String str = "" + url.charAt(i);
                if ("/".equals(str)) {
                    sep1 = i;
                    break;
                }
            }
            return BASE_URL + url.substring(sep1) + API_SUFFIX;
        }
        return url;
    }

    /**
     * Blocks the calling thread on the HTTP call; playkey and key both carry the same timestamp.
     * Returns true whenever a response arrives, even with a non-success status, and false only on
     * IOException.
     */
    public static boolean sendCommand(String id, String server, String token, String
            cmd, String psamUuid) {
        // Prepare request params
        long ts = System.currentTimeMillis();
        String url = BASE_URL + "/cmd.xml?cmd=" + cmd + "&id=" + id + "&server=" + server
                +
                "&link=&userid=$user=$mac=" + userMac + "$ip=" + ip + "$filmid=" +
                id + "$playkey=" + ts + "$key=" + ts;

        System.out.println("=======" + url);

        // Send command
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                String body = response.body().string();
                System.out.print("========" + body);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
