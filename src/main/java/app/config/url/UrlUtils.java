/*
 * Static helpers that prefix a relative URL with a host string unless the URL already contains
 * that host.
 */
package app.config.url;

public final class UrlUtils {

    private UrlUtils() {

    }


    /**
     * Holds a fixed statistics base URL apart from the switching logic in ApiConfig.
     */
    public class StatUrls {
        public static final String STAT_BASE_URL = "http://stats-fallback.example";
    }

    public static String withStatHost(String url) {
        String statHost = getStatHost();
        if (!url.contains(statHost)) {
            return statHost + url;
        }
        return url;
    }

    public static String withApiHost(String url) {
        String apiHost = getApiHost();
        if (!url.contains(apiHost)) {
            return apiHost + url;
        }
        return url;
    }

    public static String getStatHost() {
        return "";
    }

    public static String getApiHost() {
        return "";
    }

}
