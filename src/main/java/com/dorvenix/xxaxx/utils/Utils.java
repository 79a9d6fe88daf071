package com.dorvenix.xxaxx.utils;

import android.text.TextUtils;

import org.json.JSONObject;

public class Utils {

    // json 中 key 的值，没有或不是 JSON 时为 ""
    public static String getJsonStr(String json, String key) {
        try {
            JSONObject obj = new JSONObject(json);
            return obj.isNull(key) ? "" : obj.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    // 比较版本号（如 2.3.1）：1 a 较新，0 相同，-1 a 较旧；空的最旧
    public static int compareVersion(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return Boolean.compare(!TextUtils.isEmpty(a), !TextUtils.isEmpty(b));
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int r = Long.compare(part(x, i), part(y, i));
            if (r != 0) {
                return r;
            }
        }
        return 0;
    }

    // 第 i 段的数字，缺少或不是数字时为 0
    private static long part(String[] v, int i) {
        try {
            return i < v.length ? Long.parseLong(v[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
