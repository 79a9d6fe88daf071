/*
 * Lazily created singleton that fills LoginData for a guest login, building the openid from the
 * device's ANDROID_ID with a guest_ prefix.
 */
package com.dorvenix.data;

import android.provider.Settings;

import com.dorvenix.xxaxx.MainApp;

public class PcSdkData {
    private static PcSdkData instance;

    public static PcSdkData getInstance() {
        if (instance == null) {
            instance = new PcSdkData();
        }
        return instance;
    }

    /**
     * 游客登录：以设备 id 作为游客身份
     */
    public void setGuestUserInfo() {
        String androidId = Settings.Secure.getString(MainApp.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        LoginData.openid = "guest_" + androidId;
        LoginData.nickName = "游客";
        LoginData.headImgUrl = "";
    }
}
