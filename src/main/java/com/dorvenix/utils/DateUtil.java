/*
 * Time helpers: a formatted wall-clock string for display or logs, and a monotonic millisecond
 * count for measuring durations.
 */
package com.dorvenix.utils;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 当前时间，如 2020-01-01 12:00:00.000
     */
    public static String getDataForm() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
    }

    /**
     * 计时用的毫秒数（开机后经过的时间，不受系统时间修改影响）
     */
    public static long getTimeMillisInt() {
        return SystemClock.elapsedRealtime();
    }
}
