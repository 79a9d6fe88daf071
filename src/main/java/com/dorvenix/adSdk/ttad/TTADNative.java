/*
 * Loads one TT native express ad ahead of time and later shows it across the bottom of the current
 * activity. loadExpressAd keeps the rendered view and reports code 0 to the caller. ShowNative
 * attaches that view at full width, or reports -1 if nothing has rendered yet. closeNative
 * detaches the view but keeps it, so it can be shown again without reloading.
 */
package com.dorvenix.adSdk.ttad;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorvenix.BaseActivity;
import com.dorvenix.Constants;
import com.dorvenix.adSdk.AdListener;
import com.dorvenix.adSdk.BaseReward;
import com.dorvenix.xxaxx.MainApp;
import com.dorvenix.xxaxx.R;

import java.util.List;

/**
 * 穿山甲原生模板广告：加载后渲染好的 view 显示在当前页面底部
 */
public class TTADNative {
    /**
     * Stays set after closeNative, so a later ShowNative can reattach the same ad.
     */
    private View mExpressView;

    public void loadExpressAd(final AdListener cb) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(Constants.ttAd_NativeExpressId).build();
        TTAdManagerHolder.get().createAdNative(MainApp.appContext).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                BaseReward.adCallback(cb, -1, R.string.reward_error);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first loaded ad is rendered.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        mExpressView = view;
                        BaseReward.adCallback(cb, 0, R.string.reward_init);
                    }
                });
                ad.render();
            }
        });
    }

    public void ShowNative(AdListener cb) {
        if (mExpressView == null) {
            BaseReward.adCallback(cb, -1, R.string.reward_error);
            return;
        }
        // Detaches the view from any earlier parent first, because addView throws when the view
        // already has a parent.
        closeNative();
        ViewGroup content = BaseActivity.getCurrentActivity().findViewById(android.R.id.content);
        content.addView(mExpressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        BaseReward.adCallback(cb, 0, R.string.reward_start);
    }

    public void closeNative() {
        if (mExpressView != null && mExpressView.getParent() != null) {
            ((ViewGroup) mExpressView.getParent()).removeView(mExpressView);
        }
    }
}
