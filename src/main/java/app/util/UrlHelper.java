/*
 * Percent-encodes a URL but keeps its delimiters; null passes through.
 */
package app.util;

import android.net.Uri;

/**
 * 下载地址整理: 把地址里的空格和非 ASCII 字符编码, 保留 URL 的分隔符.
 */
public class UrlHelper {

    public static String formatUrl(String url) {
        if (url == null) {
            return null;
        }
        // '%' is left as is, so existing escapes survive; "a b" becomes "a%20b".
        return Uri.encode(url, ":/?&=#%@+,;~!$*'()[]");
    }
}
