/*
 * Loads and plays GDT rewarded videos through RewardVideoAD, forwarding each SDK event to the
 * listener held in adCb via adCallback and to AppReport. showGdtReward is the entry point: it
 * stores the listener, then either shows a cached video at once or sets mIsPlay and calls
 * initGDTReward, whose onVideoCached callback plays the video. Load state lives in static fields,
 * so every instance shares one ad, one ready flag and one pending-play flag. After a completed
 * video, the ad is reloaded when AdManager preloading is on and the other networks' flags are off,
 * so the next show can start from cache.
 */
package com.dorvenix.adSdk.gdt;

import android.text.TextUtils;
import android.util.Log;

import com.dorvenix.Constants;
import com.dorvenix.adSdk.AdListener;
import com.dorvenix.adSdk.AdManager;
import com.dorvenix.adSdk.BaseReward;
import com.dorvenix.report.AppReport;
import com.dorvenix.xxaxx.MainApp;
import com.dorvenix.xxaxx.R;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * Describe:激励视频广告
 */
public class PcGDTRewardAd extends BaseReward {

    /**
     * Static, so a new load from any instance replaces the ad that the callbacks and playReward
     * use.
     */
    private static RewardVideoAD rewardVideoAD;
    private static String adId = "";
    /**
     * Set in onVideoCached and cleared in onVideoComplete; playReward only shows the ad while it
     * is true.
     */
    private static boolean isReady;

    /**
     * True when a show was requested before the video was cached, so onVideoCached plays it as
     * soon as the video arrives.
     */
    private static boolean mIsPlay;
    private static boolean volumeOn = true;
    private static boolean isReLoad;


    /**
     * 初始化GDT视频
     */
    public void initGDTReward(final String codeId) {
        // adId is stored before the empty check, so a rejected call still leaves the empty id in
        // place for later reports and reloads.
        adId = codeId;
        if (TextUtils.isEmpty(codeId)) {
            adCallback(-1, R.string.reward_error);
            return;
        }
        AppReport.watchVideoReport(adId, 2, 1, 1);
        rewardVideoAD = new RewardVideoAD(MainApp.appContext, Constants.gdtAd_appId, adId, new RewardVideoADListener() {
            @Override//广告加载成功，可在此回调后进行广告展示
            public void onADLoad() {
                Log.d(TAG, "GDT onADLoad");
                Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
                AppReport.watchVideoReport(adId, 2, 1, 2);
            }

            @Override//视频素材缓存成功，可在此回调后进行广告展示
            public void onVideoCached() {
                Log.d(TAG, "GDT onVideoCached ");
                isReady = true;
                // Plays only when showGdtReward or a retried error asked for playback; a plain
                // preload just marks the ad ready.
                if (mIsPlay) {
                    playReward(adId, adCb);
                }
            }

            @Override//激励视频广告页面展示
            public void onADShow() {
                Log.d(TAG, "GDT onADShow ");
                adCallback(100, R.string.reward_start);
                AppReport.watchVideoReport(adId, 2, 1, 3);
            }

            @Override//广告曝光
            public void onADExpose() {
                Log.d(TAG, "GDT onADExpose ");
                adCallback(0, R.string.reward_init);
            }

            @Override//激励视频触发激励（观看视频大于一定时长或者视频播放完毕）
            public void onReward() {
                Log.d(TAG, "GDT onReward ");
            }

            @Override//广告被点击
            public void onADClick() {
                Log.d(TAG, "GDT onADClick ");
                isClickAd = true;
                AppReport.watchVideoReport(adId, 2, 1, 4);
            }

            @Override//视频播放结束
            public void onVideoComplete() {
                Log.d(TAG, "GDT onVideoComplete ");
                isReady = false;
                mIsPlay = false;
                adCallback(102, R.string.reward_end);
                AppReport.watchVideoReport(adId, 2, 1, 5);
                if (AdManager.isPreload && !AdManager.isMS && !AdManager.isMh && !AdManager.isCJS) {
                    initGDTReward(adId);
                }
            }

            @Override//激励视频广告被关闭
            public void onADClose() {
                Log.d(TAG, "GDT onADClose ");
                getEndTime();
                // isClickAd is reset by showGdtReward and set in onADClick, and it picks which
                // string goes with code 101.
                adCallback(101, isClickAd ? R.string.reward_double : R.string.reward_single);
                // adCb is cleared after the close, so a later show must supply a new listener
                // through showGdtReward.
                adCb = null;
            }

            @Override//广告流程出错
            public void onError(AdError adError) {
                Log.d(TAG, "GDT onError msg= " + adError.getErrorMsg());
                Log.d(TAG, "GDT onError getErrorCode " + adError.getErrorCode());
                int errorCode = adError.getErrorCode();
                // Error codes 4015 and 4014 start a fresh load with mIsPlay set, so the video
                // plays once it caches; any other code reports -1 and drops both the pending play
                // and the listener.
                if (4015 != errorCode && 4014 != errorCode) {
                    adCallback(-1, R.string.reward_error);
                    adCb = null;
                    mIsPlay = false;
                } else {
                    mIsPlay = true;
                    initGDTReward(codeId);
                }
            }
        });
        rewardVideoAD.loadAD();
    }



    /**
     * 播放已缓存的视频，未缓存时先加载再播放
     */
    public void showGdtReward(int index, AdListener adListener) {
        adCb = adListener;
        // mIsPlay is cleared first, so a ready ad plays directly and the flag is only set again
        // when a load is needed.
        mIsPlay = false;
        isClickAd = false;
        // index must lie within gdtAd_RewardVideoId, or the array lookup throws
        // ArrayIndexOutOfBoundsException.
        String rewardId = Constants.gdtAd_RewardVideoId[index];
        if (isReady && rewardVideoAD != null) {
            playReward(rewardId, adCb);
        } else {
            mIsPlay = true;
            initGDTReward(rewardId);
        }
    }

    private void playReward(String adId, AdListener adListener) {
        // Checked again because onVideoCached also calls this; if the ad is missing or not cached,
        // the listener gets -1 instead.
        if (isReady && rewardVideoAD != null) {
            // getStartTime pairs with getEndTime in onADClose.
            getStartTime();
            rewardVideoAD.showAD();
        } else {
            adCallback(-1, R.string.reward_error);
        }
    }
}
