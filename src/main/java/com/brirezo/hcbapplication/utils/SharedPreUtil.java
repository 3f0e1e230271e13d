/*
 * Reads and writes string values in the private "hcbapplication" preferences file. Both methods
 * take Object but cast to String, so only String or null values may be passed.
 */
package com.brirezo.hcbapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写（文本值）
 */
public class SharedPreUtil {
    private SharedPreferences sp;

    public SharedPreUtil(Context context) {
        sp = context.getSharedPreferences("hcbapplication", Context.MODE_PRIVATE);
    }

    public Object getParam(String key, Object defaultValue) {
        return sp.getString(key, (String) defaultValue);
    }

    public void setParam(String key, Object value) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        sp.edit().putString(key, (String) value).apply();
    }
}
