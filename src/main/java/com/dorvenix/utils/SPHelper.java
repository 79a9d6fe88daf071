/*
 * Wraps one private SharedPreferences file: getBoolean reads with false as the default, and
 * putValues writes several ContentValue pairs through one editor that is committed asynchronously
 * with apply.
 */
package com.dorvenix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SPHelper {
    private final SharedPreferences sp;

    public SPHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putValues(ContentValue... values) {
        SharedPreferences.Editor editor = sp.edit();
        for (ContentValue value : values) {
            // Types are tested in order; anything that is not a Boolean, Integer, Long or Float,
            // Double included, is stored as its String.valueOf text, so a null value becomes the
            // string "null".
            if (value.value instanceof Boolean) {
                editor.putBoolean(value.key, (Boolean) value.value);
            } else if (value.value instanceof Integer) {
                editor.putInt(value.key, (Integer) value.value);
            } else if (value.value instanceof Long) {
                editor.putLong(value.key, (Long) value.value);
            } else if (value.value instanceof Float) {
                editor.putFloat(value.key, (Float) value.value);
            } else {
                editor.putString(value.key, String.valueOf(value.value));
            }
        }
        // apply commits all pairs together, so readers in this process see them at once, even
        // before the disk write ends.
        editor.apply();
    }

    public static class ContentValue {
        String key;
        Object value;

        public ContentValue(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
