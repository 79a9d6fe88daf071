package com.dorvenix.adSdk.ttad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorvenix.Constants;
import com.dorvenix.adSdk.AdListener;
import com.dorvenix.xxaxx.MainApp;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 穿山甲 SDK 初始化，其它穿山甲广告通过 get() 取广告管理器
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(Constants.ttAd_appId).build());
    }

    // 回调 {"code":code,"msg":文字}，与激励视频相同
    static void answer(AdListener cb, int code, int id) {
        if (cb == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", MainApp.appContext.getString(id));
        cb.adCallback(new JSONObject(map).toString());
    }
}
