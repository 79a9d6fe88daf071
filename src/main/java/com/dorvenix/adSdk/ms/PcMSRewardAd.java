/*
 * Loads and plays one MS reward video slot, and reports each stage to AppReport and to the
 * caller's AdListener. showReward plays at once when a video is cached. Otherwise it reloads and
 * sets mIsPlay, so onVideoCached starts playback when loading ends. isReady tracks whether a video
 * is cached, and adCb and isClickAd come from BaseReward and are reset for each show.
 */
package com.dorvenix.adSdk.ms;

import android.text.TextUtils;

import com.dorvenix.BaseActivity;
import com.dorvenix.Constants;
import com.dorvenix.adSdk.AdListener;
import com.dorvenix.adSdk.AdManager;
import com.dorvenix.adSdk.BaseReward;
import com.dorvenix.report.AppReport;
import com.dorvenix.xxaxx.MainApp;
import com.dorvenix.xxaxx.R;
import com.msad.sdk.MsRewardVideoAd;

/**
 * Describe:MS 激励视频广告，每个广告位一个实例
 */
public class PcMSRewardAd extends BaseReward {
    private MsRewardVideoAd rewardVideoAd;
    private String adId = "";
    /**
     * True only between onVideoCached and the next load or completion; showReward uses it to
     * decide whether to play now or load first.
     */
    private boolean isReady;
    /**
     * Set by showReward when it had to start a load, so the cache callback plays the video; it is
     * cleared once used or on error.
     */
    private boolean mIsPlay;

    public void initMSReward(final String codeId) {
        adId = codeId;
        isReady = false;
        // An empty slot id fails at once with code -1, and nothing is loaded or reported.
        if (TextUtils.isEmpty(codeId)) {
            adCallback(-1, R.string.reward_error);
            return;
        }
        AppReport.watchVideoReport(adId, 4, 1, 1);
        rewardVideoAd = new MsRewardVideoAd(MainApp.appContext, adId, new MsRewardVideoAd.Listener() {
            @Override
            public void onAdLoaded() {
                AppReport.watchVideoReport(adId, 4, 1, 2);
            }

            @Override
            public void onVideoCached() {
                isReady = true;
                if (mIsPlay) {
                    mIsPlay = false;
                    playReward();
                }
            }

            @Override
            public void onAdShow() {
                adCallback(0, R.string.reward_init);
                AppReport.watchVideoReport(adId, 4, 1, 3);
            }

            @Override
            public void onAdExposure() {
                adCallback(100, R.string.reward_start);
            }

            @Override
            public void onAdClicked() {
                isClickAd = true;
                AppReport.watchVideoReport(adId, 4, 1, 4);
            }

            @Override
            public void onVideoComplete() {
                isReady = false;
                adCallback(102, R.string.reward_end);
                AppReport.watchVideoReport(adId, 4, 1, 5);
                // 与预加载同一条件：MS 开启且优先时播完即加载下一条
                if (AdManager.isPreload && AdManager.isMS && AdManager.isMSPriority) {
                    // Reloads the same slot, so the next showReward finds isReady true and plays
                    // without waiting.
                    initMSReward(adId);
                }
            }

            @Override
            public void onAdClosed() {
                getEndTime();
                // Code 101 carries reward_double when the ad was clicked during this showing, and
                // reward_single otherwise.
                adCallback(101, isClickAd ? R.string.reward_double : R.string.reward_single);
                adCb = null;
            }

            @Override
            public void onAdError(int code, String msg) {
                adCallback(-1, R.string.reward_error);
                adCb = null;
                mIsPlay = false;
            }
        });
        rewardVideoAd.loadAd();
    }

    // 播放已缓存的视频，未缓存时先加载再播放
    public void showReward(int index, AdListener adListener) {
        adCb = adListener;
        mIsPlay = false;
        isClickAd = false;
        if (isReady && rewardVideoAd != null) {
            playReward();
        } else {
            mIsPlay = true;
            initMSReward(Constants.msAd_RewardVideoId[index]);
        }
    }

    private void playReward() {
        getStartTime();
        rewardVideoAd.showAd(BaseActivity.getCurrentActivity());
    }
}
