/*
 * Debug logging under the single pcGame tag.
 */
package com.dorvenix.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "pcGame";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
