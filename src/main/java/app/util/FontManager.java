/*
 * Loads three typefaces from the app's fonts asset folder on first request and caches each in a
 * field of one eagerly created instance; a load that throws returns null and, since the field
 * stays null, is tried again on the next call. highlightText builds a styled label using one of
 * those fonts, and setMonospaceTypeface replaces the platform's static MONOSPACE typeface through
 * reflection.
 */
package app.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import app.sysinfo.StringUtils;

import com.jalmezo.aslauncher.application.ASApplication;

import java.lang.reflect.Field;

public class FontManager {
    private static final String TAG = "a0";
    private Typeface primaryTypeface, secondaryTypeface;
    private Typeface oranienbaumTypeface;

    private FontManager() {
    }

    public static FontManager getInstance() {
        return FontManagerHolder.getInstance();
    }


    public static class FontManagerHolder {
        /**
         * Built during holder class initialization, which runs once, so getInstance always returns
         * this same object.
         */
        private static FontManager instance = new FontManager();

        public static FontManager getInstance() {
            return instance;
        }
    }

    public Typeface getDinTypeface() {
        try {
            if (primaryTypeface == null) {
                // Needs ASApplication.instance set; any failure, including a null application, is
                // caught and yields null.
                primaryTypeface = Typeface.createFromAsset(ASApplication.instance.getAssets(), "fonts/DIN_Regular.otf");
            }
            return primaryTypeface;
        } catch (Throwable e) {
        }
        return null;
    }


    public Typeface getOranienbaumTypeface() {
        try {
            if (oranienbaumTypeface == null) {
                oranienbaumTypeface = Typeface.createFromAsset(ASApplication.instance.getAssets(), "fonts/Oranienbaum.ttf");
            }
            return oranienbaumTypeface;
        } catch (Throwable e) {
        }
        return null;
    }

    public Typeface getSourceHanTypeface() {
        try {
            if (secondaryTypeface == null) {
                secondaryTypeface = Typeface.createFromAsset(ASApplication.instance.getAssets(), "fonts/SourceHanSansCNRegular.otf");
            }
            return secondaryTypeface;
        } catch (Throwable e) {
        }
        return null;
    }

    public SpannableStringBuilder highlightText(String channelValue, String lastLabel) {
        // Null is returned, not an unstyled builder, when either string is empty.
        if (StringUtils.isEmpty(channelValue) || StringUtils.isEmpty(lastLabel)) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(channelValue);
        // Either index may be -1 if "|" or lastLabel is absent in channelValue; the spans that
        // rely on that index are then skipped.
        int start = channelValue.indexOf(lastLabel);
        int dividerStartIndex = channelValue.indexOf("|");
        if (dividerStartIndex >= 0) {
            // For "A|B" the scaled size-44 span covers only the "|" at index 1.
            builder.setSpan(new AbsoluteSizeSpan(ResourceUtils.scaleTextSize(44)), dividerStartIndex, dividerStartIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (start < 0) {
            return builder;
        }
        // Only the first occurrence of lastLabel is styled. For "Ch 5 | News" and "News", start is
        // 7, so the size span covers 7 to 11 and the typeface span covers 0 to 11; its inclusive
        // end lets text inserted right after the label take the same typeface.
        builder.setSpan(new AbsoluteSizeSpan(ResourceUtils.scaleTextSize(42)), start, start + lastLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TypefaceSpan(FontManager.getInstance().getOranienbaumTypeface()), 0, start + lastLabel.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }


    public void setMonospaceTypeface(Typeface typeface) {
        try {
            // Overwrites the static Typeface.MONOSPACE field for the whole process, so later reads
            // of that constant get the given typeface; failures only print a stack trace.
            Field fromFamily = Typeface.class.getDeclaredField("MONOSPACE");
            fromFamily.setAccessible(true);
            fromFamily.set(null, typeface);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
