/*
 * Application subclass that sets up app-wide services at process start and tracks moves between
 * foreground and background. onCreate first stores the application as the static appContext, which
 * other helpers read. It then loads the channel from manifest meta-data before Bugly uses it, and
 * starts X5, the JS bridge modules, WeChat and the OAID library. Lifecycle callbacks count started
 * activities to detect whole-app foreground and background switches, and tell AdManager when to
 * record a pause or show a splash ad.
 */
package com.dorvenix.xxaxx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.dorvenix.Constants;
import com.dorvenix.adSdk.AdManager;
import com.dorvenix.http.HttpApi;
import com.dorvenix.utils.LogUtil;
import com.dorvenix.x5Web.jsbridge.JsBridgeConfig;
import com.dorvenix.x5Web.module.ListenerModule;
import com.dorvenix.x5Web.module.NativeModule;
import com.dorvenix.xxaxx.wx.WXHelper;
import com.bun.miitmdid.core.JLibrary;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import miniForward.csSdk.module.CSStaticModule;

public class MainApp extends Application {

    private static final String TAG = "MainApp";
    /**
     * Static application context set at the top of onCreate. It is null before then, including
     * during attachBaseContext.
     */
    public static  Context appContext;
    /**
     * Number of activities between onStart and onStop; 0 means no activity is visible.
     */
    private int foregroundActivityCount = 0;
    // 切换到后台的次数
    private int backgroundCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate: init");
        // Assigned first because initChannel and initBugly both read appContext.
        appContext = this;
        // 获取渠道
        initChannel();
        //初始化X5内核
        initX5Web();
        //X5注册JS方法
        registerJSBridge();
        //bugly初始化
        initBugly();
        //初始化微信
        WXHelper.init();
        // OAID
        try {
            // Exceptions from the OAID library are caught so a failure there does not stop the
            // rest of startup.
            JLibrary.InitEntry(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 注册应用前台后台监听
        registerActivityLifecycleCallbacks();

    }


    public void registerActivityLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                //判断应用从后台切换到前台
                if (foregroundActivityCount == 0) {
                    LogUtil.d("switch to foreground");
                    if (backgroundCount>=2){
                        AdManager.setShowSplashAd();
                    }
                }
                // Incremented after the check so the check sees the count before this activity.
                foregroundActivityCount++;


            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decremented first, so reaching 0 means the last visible activity has stopped.
                foregroundActivityCount--;
                //判断应用从前台切换到了后台
                if (foregroundActivityCount == 0) {
                    LogUtil.d("switch to background");
                    backgroundCount++;
                    //记录应用切到后台的时间
                    if (backgroundCount>=2){
                        AdManager.setPauseTime();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 从meta-data读取渠道
     */
    private void initChannel() {
        ApplicationInfo app = null;
        try {
            app = getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            // If metaData exists but has no "channel" key, getString returns null and
            // Constants.channel becomes null. If metaData is null, the channel is left unchanged.
            if (app != null && app.metaData != null) {
                Constants.channel = app.metaData.getString("channel");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here makes classes in secondary dex files loadable before onCreate
        // runs.
        MultiDex.install(base);
    }


    private void initX5Web(){
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5内核初始化完成回调接口，此接口回调并表示已经加载起来了x5，有可能特殊情况下x5内核加载失败，切换到系统内核。
                Log.d("x5WebApp", " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
                Log.d("x5WebApp", " onCoreInitFinished  ");
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Registers CSStaticModule, ListenerModule and NativeModule under the "MyBridge" protocol so
     * bridged pages can call their methods.
     */
    private void registerJSBridge() {
        /* Init js bridge sdk */
        JsBridgeConfig.getSetting()
                .setProtocol("MyBridge")
                .registerDefaultModule(CSStaticModule.class, ListenerModule.class, NativeModule.class)
                .debugMode(false);
    }

    private void initBugly() {
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(appContext);
        //设置渠道
        userStrategy.setAppChannel(Constants.channel);
        // The channel set just above and this version are attached to every crash report.
        userStrategy.setAppVersion(HttpApi.APP_VERSION);
        userStrategy.setAppPackageName("com.dorvenix.xxaxx");
        // The false argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false, userStrategy);

    }



}
