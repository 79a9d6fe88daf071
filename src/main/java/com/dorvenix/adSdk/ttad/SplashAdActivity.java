/*
 * Shows a splash ad in a Dialog over the given activity. showFullSplash hands off to
 * MHSplashAdActivity when AdManager.isMh is set. Otherwise show() triggers onCreate, which
 * inflates the layout and loads a TT splash ad into adContainer. The dialog dismisses itself on a
 * load error, on the load timeout, or when the ad's countdown ends, and it reports each showing
 * through AppReport.
 */
package com.dorvenix.adSdk.ttad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dorvenix.Constants;
import com.dorvenix.adSdk.AdManager;
import com.dorvenix.adSdk.mhAd.MHSplashAdActivity;
import com.dorvenix.report.AppReport;
import com.dorvenix.report.ReportName;
import com.dorvenix.xxaxx.R;

/**
 * 穿山甲开屏广告，和 MHSplashAdActivity 一样是 Dialog；广告结束或失败时关闭
 */
public class SplashAdActivity extends Dialog {
    private Activity mActivity;
    private FrameLayout mSplashContainer;

    public SplashAdActivity(Activity activity) {
        // Uses the Splash style; mActivity is kept because both the TT loader and the MH splash
        // are created from it.
        super(activity, R.style.Splash);
        mActivity = activity;
    }

    // 开启中科广告时显示中科开屏
    public void showFullSplash() {
        if (AdManager.isMh) {
            new MHSplashAdActivity(mActivity).showSplash();
            return;
        }
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.adContainer);
        // Loading starts only after the container exists, because onSplashAdLoad adds the ad view
        // to it.
        loadSplashAd();
    }

    private void loadSplashAd() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(Constants.ttAd_SplashId).build();
        TTAdManagerHolder.get().createAdNative(mActivity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                dismiss();
            }

            @Override
            public void onTimeout() {
                dismiss();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                mSplashContainer.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        AppReport.report(ReportName.showSplashAd, ReportName.showSplashAd);
                        // Each showing sends two events: a splash-shown event and a conversion
                        // event.
                        AppReport.report(ReportName.conversion, ReportName.showSplash);
                    }

                    @Override
                    public void onAdTimeOver() {
                        dismiss();
                    }
                });
            }
        }, 3000);//开屏超时时间,单位毫秒
    }
}
