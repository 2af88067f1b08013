/*
 * Applies and tracks the app language. wrapContextWithLocale returns a context whose resources use
 * a given language on API 24+. shouldUpdateLanguage compares the system language with the last one
 * stored in AppPrefs.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import app.prefs.AppPrefs;

import com.jalmezo.aslauncher.ui.base.BaseActivity;

import java.util.Locale;

public class LocaleHelper {

    public static Context wrapContextWithLocale(Context context, String language) {
        // Below API 24 the context comes back unchanged, so the language argument has no effect
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, language);
        } else {
            return context;
        }
    }
    public static void checkActivityType(Context context) {
        boolean isBaseActivity = context instanceof BaseActivity;
    }

    public static void applyConfiguration(Context context) {
        if (context == null) {
            return;
        }
        Configuration config = context.getResources().getConfiguration();
        // Pushes the resources' current configuration back through updateConfiguration; a null
        // context does nothing.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns true once per change. For example, with en stored and fr as the system language, it
     * stores fr and returns true, and the next call returns false. Chinese is never stored or
     * reported.
     */
    public static boolean shouldUpdateLanguage() {
        String language = Locale.getDefault().getLanguage();
        if ("zh".equals(language)) {
            return false;
        }
        String sp = AppPrefs.getInstance().getStringOrDefault("SpKey.SONY_DEVICE_SYSTEM_LANGUAGE_TYPE", "");
        if (sp.equals(language)) {
            return false;
        }
        AppPrefs.getInstance().putString("SpKey.SONY_DEVICE_SYSTEM_LANGUAGE_TYPE", language);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context context, String language) {
        Resources resources = context.getResources();
        // Builds the locale from the language code alone, with no country, and sets it both as the
        // primary locale and as the only entry of the locale list.
        Locale locale = new Locale(language);
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }


}
