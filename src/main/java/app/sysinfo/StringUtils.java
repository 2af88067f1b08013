/*
 * Static text helpers: compact count labels with Chinese units, URL reduction, blank checks,
 * null-tolerant equality, and regex extraction of HTML attribute values.
 */
package app.sysinfo;

import android.util.Pair;

import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Counts below 10000 print as they are. Above that, integer division truncates before
     * formatting, so 12345 gives 1 and, having a remainder, "1万+", while 20000 gives "2万". At
     * 100000000 and above there is no remainder check, so 150000000 prints "1亿". Grouping commas
     * are stripped, so 9,999 reads 9999.
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(0);
        format.setRoundingMode(RoundingMode.UP);
        if (count < 100000000) {
            return count % 10000 == 0 ? format.format(count / 10000).replace(
                    ",", "") + "万" : format.format(count / 10000).replace(
                    ",", "") + "万+";
        } else {
            return format.format(count / 100000000).replace(",", "") + "亿";
        }
    }

    /**
     * Same thresholds and truncation as formatCount, but the number and its unit come back
     * separately, and the unit is empty below 10000.
     */
    public static Pair<String, String> formatCountPair(int count) {
        if (count < 10000) {
            return new Pair<String, String>(String.valueOf(count), "");
        }
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(0);
        format.setRoundingMode(RoundingMode.UP);
        if (count < 100000000) {
            if (count % 10000 == 0) {
                return new Pair<String, String>(format.format(count / 10000).replace(
                        ",", ""), "万");
            } else {
                return new Pair<String, String>(format.format(count / 10000).replace(
                        ",", ""), "万+");
            }
        } else {
            return new Pair<String, String>(format.format(count / 100000000).replace(
                    ",", ""), "亿");
        }
    }

    /**
     * Keeps only scheme, host and path, dropping port, query and fragment; any scheme except https
     * becomes http. Text that is not a URL is returned as it is.
     */
    public static String normalizeUrl(String url) {
        URL uu = null;
        try {
            uu = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return url;
        }

        StringBuilder sb = new StringBuilder();
        if (uu.getProtocol().equals("https")) {
            return sb.append("https://").append(uu.getHost()).append(uu.getPath()).toString();
        } else {
            return sb.append("http://").append(uu.getHost()).append(uu.getPath()).toString();
        }

    }

    /**
     * Whitespace-only text counts as blank but not as empty: "  " makes isBlank true and isEmpty
     * false.
     */
    public static boolean isBlank(final CharSequence cs) {
        return (cs == null) || (cs.toString().trim().length() == 0);
    }

    public static boolean isEmpty(final CharSequence cs) {
        return (cs == null) || (cs.length() == 0);
    }

    public static boolean equalsSafe(Object a, Object b) {
        if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }

    public static List<String> extractAttributes(String content, String tag, String attribute) {
        ArrayList<String> result = new ArrayList<String>();
        // The tag and attribute go into the pattern as regex text. Reluctant matching stops the
        // value at the first quote that can be followed by the tag's end, so for <img src="a.png"
        // alt="b"> with tag img and attribute src, group 1 is a.png.
        Pattern pattern = Pattern.compile("<" + tag + "[^<>]*?\\s" + attribute
                + "=['\"]?(.*?)['\"]?(\\s.*?)?>");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            result.add(matcher.group(1));
        }
        return result;
    }

}
