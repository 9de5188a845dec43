package com.dorrivik.sp.Utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language chosen in LanguageActivity: 1 Chinese, 2 Russian, 3 English; 0 (never chosen)
 * keeps the system language.
 */
public class LocalManageUtil {
    private static final String SP = "language";

    public static void saveSelectLanguage(Context context, int select) {
        // commit writes to disk before returning, so the choice survives even if the process ends
        // right after.
        context.getSharedPreferences(SP, Context.MODE_PRIVATE).edit().putInt("select", select).commit();
    }

    /** The context with the saved language applied, for attachBaseContext. */
    public static Context setLocal(Context context) {
        // 0, or any value other than 1 to 3, returns the context unchanged.
        int select = context.getSharedPreferences(SP, Context.MODE_PRIVATE).getInt("select", 0);
        Locale locale;
        if (select == 1) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (select == 2) {
            locale = new Locale("ru");
        } else if (select == 3) {
            locale = Locale.ENGLISH;
        } else {
            return context;
        }
        // This works on a copy, so the configuration held by the given context's resources stays
        // as it was.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
