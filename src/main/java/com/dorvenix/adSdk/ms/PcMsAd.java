/*
 * Starts the MS ad SDK with MainApp.appContext and the configured MS app id.
 */
package com.dorvenix.adSdk.ms;

import com.dorvenix.Constants;
import com.dorvenix.xxaxx.MainApp;
import com.msad.sdk.MsAdSdk;

/**
 * Describe:MS 平台初始化
 */
public class PcMsAd {

    public static void initMsAdSdk() {
        MsAdSdk.init(MainApp.appContext, Constants.msAd_appId);
    }
}
