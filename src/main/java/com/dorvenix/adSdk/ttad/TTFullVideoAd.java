/*
 * Keeps one TT full-screen video loaded in static state and plays it on request. initFullVideoAd
 * loads the video, onFullScreenVideoCached marks it ready, and ShowFullVideoAd plays it on the
 * current activity, sending progress codes to the listener stored in mCb. Closing the ad clears
 * mCb and starts the next load, so after the first init the class keeps itself ready.
 */
package com.dorvenix.adSdk.ttad;


import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dorvenix.BaseActivity;
import com.dorvenix.Constants;
import com.dorvenix.adSdk.AdListener;
import com.dorvenix.adSdk.BaseReward;
import com.dorvenix.xxaxx.MainApp;
import com.dorvenix.xxaxx.R;

/**
 * 穿山甲全屏视频：先加载，播放时结果回调给调用方，关闭后加载下一条
 */
public class TTFullVideoAd {
    private static TTFullScreenVideoAd mttFullVideoAd;
    /**
     * True only after the video is cached and before it is shown; each load and each show reset
     * it.
     */
    private static boolean isReady;
    private static AdListener mCb;

    public static void initFullVideoAd() {
        isReady = false;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(Constants.ttAd_FullVideoId).build();
        TTAdManagerHolder.get().createAdNative(MainApp.appContext).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // 未加载成功，播放时回调错误
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        BaseReward.adCallback(mCb, 100, R.string.reward_start);
                    }

                    @Override
                    public void onVideoComplete() {
                        BaseReward.adCallback(mCb, 102, R.string.reward_end);
                    }

                    @Override
                    public void onAdClose() {
                        BaseReward.adCallback(mCb, 101, R.string.reward_close);
                        // Cleared before reloading, so the next showing gets only its own
                        // listener.
                        mCb = null;
                        initFullVideoAd();
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                isReady = true;
            }
        });
    }

    public static void ShowFullVideoAd(AdListener cb) {
        // A failed or pending load, or a second show before the reload has cached, fails here with
        // code -1.
        if (!isReady) {
            BaseReward.adCallback(cb, -1, R.string.reward_error);
            return;
        }
        isReady = false;
        mCb = cb;
        mttFullVideoAd.showFullScreenVideoAd(BaseActivity.getCurrentActivity());
    }
}
