package com.dorrivik.sp.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrivik.sp.App;

/**
 * Session values (the logged-in uid, the chosen language, ...) kept in SharedPreferences.
 */
public class SPTool {
    private static SharedPreferences sp() {
        // App.context must be set before the first call. The "session" file is separate from
        // LocalManageUtil's "language" file.
        return App.context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when the key was never stored. */
    public static String getSessionValue(String key) {
        // Callers cannot tell an unset key from a key that was stored as "".
        return sp().getString(key, "");
    }

    public static void addSessionMap(String key, String value) {
        // apply writes in the background, but the next read already sees the new value.
        sp().edit().putString(key, value).apply();
    }
}
