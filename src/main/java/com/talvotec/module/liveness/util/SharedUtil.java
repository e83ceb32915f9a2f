package com.talvotec.module.liveness.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values of the liveness screens, kept in the SharedPreferences file "liveness".
 */
public class SharedUtil {

    private final SharedPreferences preferences;

    public SharedUtil(Context context) {
        preferences = context.getSharedPreferences("liveness", Context.MODE_PRIVATE);
    }

    public void saveStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The value saved under key, or null.
     */
    public String getStringValueByKey(String key) {
        return preferences.getString(key, null);
    }
}
