/*
 * Loads a TT express banner of the requested size and, once it renders, adds it to the bottom
 * center of the current activity's content view. mTTAdNative and the shown banner view are static,
 * so every instance shares them. initTTSDKConfig must therefore run on some instance before
 * showTTBannerAd, and hideBanner removes the banner whichever instance added it.
 */
package com.dorvenix.adSdk.ttad;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dorvenix.BaseActivity;
import com.dorvenix.Constants;

import java.util.List;

/**
 * 穿山甲 banner：显示在当前页面底部。AdManager 每次都新建实例，所以显示中的 banner 放在静态字段
 */
public class PCTTExpressBannerAd {
    private static TTAdNative mTTAdNative;
    private static View mBannerView;

    public void initTTSDKConfig(Context context) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    public void showTTBannerAd(Context context, final int width, final int height) {
        // Width and height serve both as the accepted ad size and as the layout size used when the
        // view is added.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(Constants.ttAd_BannerId).setExpressViewAcceptedSize(width, height).build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first loaded ad is used.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        // Removes any banner already showing, so at most one is attached at a
                        // time.
                        hideBanner();
                        mBannerView = view;
                        ViewGroup content = BaseActivity.getCurrentActivity().findViewById(android.R.id.content);
                        content.addView(view, new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                    }
                });
                ad.render();
            }
        });
    }

    public void hideBanner() {
        if (mBannerView != null && mBannerView.getParent() != null) {
            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
        }
        mBannerView = null;
    }
}
