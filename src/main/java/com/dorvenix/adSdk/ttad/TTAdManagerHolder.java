/*
 * Wraps TT SDK setup: init starts the SDK with the configured app id, and get returns the SDK's ad
 * manager, which the other TT classes use to create loaders after init.
 */
package com.dorvenix.adSdk.ttad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorvenix.Constants;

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
}
