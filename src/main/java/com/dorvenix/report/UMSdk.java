/*
 * Starts the Umeng analytics SDK and forwards labelled events to it. initUMSdk calls preInit,
 * records policy consent as granted, then calls init, in that order. Both methods read
 * MainApp.appContext, so that must already be set.
 */
package com.dorvenix.report;

import com.dorvenix.Constants;
import com.dorvenix.xxaxx.MainApp;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMSdk {


    /**
     * 初始化友盟SDK
     */
    public static void initUMSdk() {
        UMConfigure.preInit(MainApp.appContext, Constants.UM_ID, Constants.channel);
        UMConfigure.submitPolicyGrantResult(MainApp.appContext, true);
        UMConfigure.init(MainApp.appContext, Constants.UM_ID, Constants.channel, UMConfigure.DEVICE_TYPE_PHONE, Constants.UmSecret);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }


    /**
     * 友盟SDK 事件上报调用
     */
    public static void appLogDot(String label,String behaviour){
        // The label is used as the event id and behaviour as its single value.
        MobclickAgent.onEvent(MainApp.appContext,label,behaviour);
    }

}
