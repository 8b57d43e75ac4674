/*
 * Gathers static helpers for applying an app locale, choosing between two locale indexes or the
 * system default, null-safe text comparison, a table of listener field key names, and factories
 * for a channel wrapper and a stream reader. setAppLocale always saves the locale to preferences
 * before checking whether the current configuration already matches. The stored value is therefore
 * updated even when the early return leaves Resources untouched.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.io.InputStream;
import java.util.Locale;

public final class ListenerColumns { public static final String[] listenerKeys; public static void setAppLocale(final Context context, final Locale locale) {
        // Language and country are joined with '$', so Locale("en","US") is stored as "en$US" and
        // a locale without a country as "en$".
        final String string = locale.getLanguage() + "$" + locale.getCountry();
        // The preference file is opened on first use and cached in the shared
        // PreferenceHolder.prefs field for later calls.
        if (PreferenceHolder.prefs == null) {
            PreferenceHolder.prefs = context.getSharedPreferences("PictureSpUtils", 0);
        }
        // apply() commits asynchronously, so the value may not yet be on disk when this method
        // returns.
        PreferenceHolder.prefs.edit().putString("KEY_LOCALE", string).apply();
        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        final Locale locale2 = configuration.locale;
        // Only language and country are compared, through isSameText rather than Locale.equals, so
        // a difference in variant alone does not trigger an update.
        if (isSameText(locale2.getLanguage(), locale.getLanguage()) && isSameText(locale2.getCountry(), locale.getCountry())) {
            return;
        }
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Setting the locale on the live configuration and then calling updateConfiguration with
        // the current display metrics changes this context's Resources without altering the
        // metrics.
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    public static final ChannelWrapper wrapper(final Sink2 sink2) {
        return new ChannelWrapper(sink2);
    }

    static {
        // The array is public, so its element order and contents are visible to, and shared by,
        // every caller.
        listenerKeys = new String[] { "LISTENER_USER_ID", "LISTENER_XING_XIANG_JPG", "LISTENER_ALL_HOURS", "LISTENER_MONTH_HOURS", "LISTENER_LONG_NUM", "LISTENER_ANSWER_WEIGHT", "LISTENER_ORDER_WEIGHT", "LISTENER_FEE_NUM", "LISTENER_SERVICE_NUM", "LISTENER_AVGS_CORE", "LISTENER_BAD_NUMS", "LISTENER_MIDDEL_NUMS", "LISTENER_GOOD_NUMS", "LISTENER_ADD_ORDER", "LISTENER_AVG_MIN", "LISTENER_WARN", "LISTENER_FREE_ANSWER", "LISTENER_REMARK", "LISTENER_TITLE", "LISTENER_SEX", "LISTENER_FANS", "LISTENER_AUTH", "LISTENER_AGE", "LISTENER_ENABLE_MSG_COUNT", "LISTENER_ENABLE_SMS", "LISTENER_CREDIT", "LISTENER_RATE", "LISTENER_ANSWER_TEL", "LISTENER_MONEY", "LISTENER_NICKNAME", "LISTENER_FACE_JPG", "LISTENER_COMPANY", "LISTENER_SPECIALTY", "LISTENER_SUMMARY", "LISTENER_FLOWER", "LISTENER_GEANBI", "LISTENER_HUNYIN", "LISTENER_BIRTHDAY", "LISTENER_PROVINCE", "LISTENER_CITY", "LISTENER_DETAILS", "LISTENER_JIANGFEI", "LISTENER_MAX_RATE", "LISTENER_MIN_RATE", "LISTENER_WEIBO_NUM", "LISTENER_IS_ZHENG_SHU", "LISTENER_IM_REPLY", "LISTENER_IM_REPLY_TIME", "LISTENER_IM_REPLY_WEIGHT", "LISTENER_IS_HARASS", "USER_REST_TIME_NAME", "USER_REST_TIME_DESCRIPTION", "USER_REST_REMAINING_SECONDS", "LISTENER_REST_END_TIME", "USER_INVISIBLE" };
    }

    /**
     * Same reference, including both null, gives true; exactly one null gives false; a length
     * mismatch returns false before equals runs.
     */
    public static boolean isSameText(final String anObject, final String anObject2) {
        if (anObject == anObject2) {
            return true;
        }
        if (anObject == null || anObject2 == null || anObject.length() != anObject2.length()) {
            return false;
        }
        final boolean b = anObject.equals(anObject2);
        return b;
    }

    /**
     * n wins over n2 and a negative value means unset, so (-1, 2) applies locale index 2 and (-1,
     * -1) falls back to the system default.
     */
    public static void applyLocaleOrSystem(final Context context, final int n, final int n2) {
        if (n >= 0) {
            setAppLocale(context, LocaleUtils.localeForIndex(n));
            return;
        }
        if (n2 >= 0) {
            setAppLocale(context, LocaleUtils.localeForIndex(n2));
            return;
        }
        // This fallback neither writes KEY_LOCALE nor returns early on a match, so any locale
        // saved earlier stays in preferences.
        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(Locale.getDefault());
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Each reader gets its own new IoTimeout instance.
     */
    public static final StreamReader2 createReader(final InputStream inputStream) {
        return new StreamReader2(inputStream, new IoTimeout());
    }
}
