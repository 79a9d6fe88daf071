/*
 * Loads and plays one TT reward video slot with the same flow as the MS version. showReward plays
 * a cached video at once, or reloads and marks mIsPlay so that onRewardVideoCached starts
 * playback. Each stage goes to AppReport with platform 1 and to the caller's AdListener as a
 * status code. The instance keeps the loaded ad, its slot id and its ready state between calls.
 */
package com.dorvenix.adSdk.ttad;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorvenix.BaseActivity;
import com.dorvenix.Constants;
import com.dorvenix.adSdk.AdListener;
import com.dorvenix.adSdk.AdManager;
import com.dorvenix.adSdk.BaseReward;
import com.dorvenix.report.AppReport;
import com.dorvenix.xxaxx.MainApp;
import com.dorvenix.xxaxx.R;

/**
 * Describe:穿山甲激励视频广告，每个广告位一个实例
 */
public class PcCsjRewardVideoAd extends BaseReward {
    private TTRewardVideoAd mttRewardVideoAd;
    private String adId = "";
    /**
     * Set only by onRewardVideoCached; a new load or a completed video clears it, which makes the
     * next show reload.
     */
    private boolean isReady;
    /**
     * Marks a show that is waiting for a load it started; onRewardVideoCached consumes it, and
     * onError clears it.
     */
    private boolean mIsPlay;

    public void initReward(final String codeId) {
        adId = codeId;
        isReady = false;
        // An empty slot id fails with code -1, and nothing is loaded or reported.
        if (TextUtils.isEmpty(codeId)) {
            adCallback(-1, R.string.reward_error);
            return;
        }
        AppReport.watchVideoReport(adId, 1, 1, 1);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        // A fresh TTAdNative is created for each load from the application context.
        TTAdManagerHolder.get().createAdNative(MainApp.appContext).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                adCallback(-1, R.string.reward_error);
                adCb = null;
                mIsPlay = false;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AppReport.watchVideoReport(adId, 1, 1, 2);
                // The ad is stored on load, but playback waits for the cached callback that sets
                // isReady.
                mttRewardVideoAd = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Codes 0 and 100 are sent together here, whereas the MS version sends 100
                        // only on exposure.
                        adCallback(0, R.string.reward_init);
                        adCallback(100, R.string.reward_start);
                        AppReport.watchVideoReport(adId, 1, 1, 3);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        isClickAd = true;
                        AppReport.watchVideoReport(adId, 1, 1, 4);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public void onVideoComplete() {
                        isReady = false;
                        adCallback(102, R.string.reward_end);
                        AppReport.watchVideoReport(adId, 1, 1, 5);
                        // 与预加载同一条件：只开穿山甲时播完即加载下一条
                        if (AdManager.isPreload && !AdManager.isMS && !AdManager.isMh && AdManager.isCJS) {
                            // Reloads the same slot, so the next show finds a cached video.
                            initReward(adId);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        getEndTime();
                        adCallback(101, isClickAd ? R.string.reward_double : R.string.reward_single);
                        adCb = null;
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                isReady = true;
                if (mIsPlay) {
                    mIsPlay = false;
                    playReward();
                }
            }
        });
    }

    // 播放已缓存的视频，未缓存时先加载再播放
    public void showReward(int index, AdListener adListener) {
        adCb = adListener;
        mIsPlay = false;
        isClickAd = false;
        if (isReady && mttRewardVideoAd != null) {
            playReward();
        } else {
            mIsPlay = true;
            // When nothing is cached, the slot chosen by index is loaded, which may differ from
            // the last one, so adId switches to it.
            initReward(Constants.ttAd_RewardVideoAdId[index]);
        }
    }

    private void playReward() {
        getStartTime();
        mttRewardVideoAd.showRewardVideoAd(BaseActivity.getCurrentActivity());
    }
}
