/*
 * Static string and layout helpers that keep no state.
 */
package launcher.support.common.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers for log messages and item views: message builders, joined strings, and layout
 * inflation from a parent's context.
 */
public class Logger {

    /** A builder that starts with the given text, for appending the rest of a message. */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** first + separator + second; "" and ";" with "a" gives ";a". */
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from parent's context, while root only supplies layout params and,
        // when attachToRoot is true, receives the view. In that case LayoutInflater returns root,
        // not the new view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
