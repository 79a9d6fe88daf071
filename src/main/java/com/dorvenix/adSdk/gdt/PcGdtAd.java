/*
 * Ties the GDT ad manager to MainApp.appContext and the configured app id, then sets the SDK's
 * global channel; it relies on appContext already being set.
 */
package com.dorvenix.adSdk.gdt;

import com.dorvenix.Constants;
import com.dorvenix.xxaxx.MainApp;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;

/**
 * Describe:平台初始化
 */
public class PcGdtAd {

    /**
     * Sets up the GDT ad manager with the app context and app id. Call this before any GDT ad is
     * created.
     */
    public static void initGdt() {
        GDTADManager.getInstance().initWith(MainApp.appContext, Constants.gdtAd_appId);
        GlobalSetting.setChannel(999);
    }
}
