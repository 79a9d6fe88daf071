/*
 * Sends statistics events: report passes a label and a behaviour to UMSdk, and watchVideoReport
 * packs reward-video stages into JSON for RangersAppSdk.
 */
package com.dorvenix.report;

import android.util.Log;

import com.dorvenix.rangers.RangersAppSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件上报
 */
public class AppReport {

    // 友盟事件
    public static void report(String label, String behaviour) {
        UMSdk.appLogDot(label, behaviour);
    }

    // 激励视频上报（巨量引擎），platform: 1 穿山甲，2 广点通，3 中科，4 MS
    public static void watchVideoReport(String adId, int platform, int type, int step) {
        try {
            JSONObject json = new JSONObject();
            json.put("adId", adId);
            json.put("platform", platform);
            json.put("type", type);
            json.put("step", step);
            RangersAppSdk.customReport(ReportName.watchVideo, json.toString());
        } catch (JSONException e) {
            Log.e("AppReport", "watchVideoReport", e);
        }
    }
}
