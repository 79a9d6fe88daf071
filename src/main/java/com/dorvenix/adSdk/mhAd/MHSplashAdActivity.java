/*
 * Shows a full-screen myhayo DSP splash ad in a Dialog and dismisses it through a main-thread
 * Handler. onCreate sets the layout and starts loading into the ad container. showSplash shows the
 * dialog and posts message 5, which schedules timeout message 0 after AD_TIME_OUT. Close and
 * failure callbacks post message 6, and both 0 and 6 clear pending messages and dismiss. Ad shows
 * are reported to AppReport.
 */
package com.dorvenix.adSdk.mhAd;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorvenix.Constants;
import com.dorvenix.activity.MainActivity;
import com.dorvenix.report.AppReport;
import com.dorvenix.report.ReportName;
import com.dorvenix.xxaxx.R;
import com.myhayo.dsp.listener.SplashAdListener;
import com.myhayo.dsp.view.SplashAd;

/**
 * A Dialog, not an Activity. It closes when the ad is closed or fails to load, or after AD_TIME_OUT.
 */
public class MHSplashAdActivity extends Dialog {
    private FrameLayout mSplashContainer;
    private SplashAd mhSplashAd;
    /**
     * Set here and set again in onCreate from the same constant.
     */
    private String adId = Constants.mhAd_SplashId;
    private static final String TAG = "MHSplashAdActivity";
    private Context mContext;

    ImageView splashImg;

    //开屏超时时间,单位毫秒
    private static final int AD_TIME_OUT = 3000;

    public MHSplashAdActivity(Context context) {
        // Uses the R.style.Splash theme; loading waits for onCreate, which Dialog runs on the
        // first show.
        super(context, R.style.Splash);
        mContext = context;
        Log.d(TAG, "onCreate  MHSplashAdActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        Log.d(TAG, "onCreate  onCreate");
        adId = Constants.mhAd_SplashId;
        mSplashContainer = findViewById(R.id.adContainer);
        loadSplashAd();
    }

    private void loadSplashAd() {
        //展示开屏广告
        mhSplashAd = new SplashAd(MainActivity.activity, adId, new SplashAdListener() {
            @Override
            public void onAdReady() {//广告加载完毕
                Log.d(TAG, "onAdReady: ");
            }

            @Override
            public void onAdShow() {//开屏广告展现
                Log.d(TAG, "onAdShow: ");
                // Each show is reported twice: once under showSplashAd and once as a conversion
                // entry.
                AppReport.report(ReportName.showSplashAd, ReportName.showSplashAd);
                AppReport.report(ReportName.conversion, ReportName.showSplash);
            }

            @Override
            public void onAdClick() {//广点者点击广告
                Log.d(TAG, "onAdClick: ");
            }

            @Override
            public void onAdClose() {//关闭广告
                goToMainActivity();
                Log.d(TAG, "onAdClose: ");
            }

            @Override
            public void onAdFailed(String msg) {//加载失败
                Log.d(TAG, "onAdFailed: " + msg);
                goToMainActivity();
            }

            @Override
            public void onAdExposure() {//广告发生曝光时调用
                Log.d(TAG, "onAdExposure: ");

            }

            @Override
            public void onAdFinish() {

            }
        });
        // Loads into mSplashContainer, which onCreate looks up just before calling this method.
        mhSplashAd.loadInitial(mSplashContainer);
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // Posted to the handler rather than dismissing directly, so the dismiss always runs on the
        // main looper whichever thread the SDK calls back on.
        mSplashHandler.sendEmptyMessage(6);
    }

    public void showSplash() {
        show();
        // Message 5 only arms the timeout, so the 3000 ms count starts when the dialog is shown,
        // not when it is built.
        mSplashHandler.sendEmptyMessage(5);
    }


    Handler mSplashHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    // Clears any other queued 5 before scheduling the timeout.
                    mSplashHandler.removeMessages(5);
                    mSplashHandler.sendEmptyMessageDelayed(0, AD_TIME_OUT);
                    break;

                case 0:
                case 6:
                    // Message 0 is the timeout: the splash closes after AD_TIME_OUT whatever the SDK reports.
                    // Pending 5 and 6 messages are dropped before dismissing, so repeated close or
                    // fail callbacks only queue another dismiss.
                    mSplashHandler.removeMessages(5);
                    mSplashHandler.removeMessages(6);
                    dismiss();
                    break;
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed, so the splash closes only through the ad
        // callbacks or the timeout.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        // All other keys get the default Dialog handling.
        return super.onKeyDown(keyCode, event);
    }
}
