/*
 * Loads and plays rewarded videos from the myhayo DSP SDK, reporting each stage to the listener in
 * adCb and to AppReport. showReward stores the listener and index, then either shows a cached
 * video or sets mIsPlay and calls initMhReward, whose onVideoCached callback shows the video. If a
 * load made for a pending show fails, the same index and listener are passed to another network
 * chosen from AdManager flags. All state is static and shared by every caller.
 */
package com.dorvenix.adSdk.mhAd;

import android.text.TextUtils;
import android.util.Log;

import com.dorvenix.BaseActivity;
import com.dorvenix.Constants;
import com.dorvenix.adSdk.AdListener;
import com.dorvenix.adSdk.AdManager;
import com.dorvenix.adSdk.BaseReward;
import com.dorvenix.report.AppReport;
import com.dorvenix.xxaxx.R;
import com.myhayo.dsp.listener.RewardAdListener;
import com.myhayo.dsp.view.RewardVideoAd;

public class MHRewardAd extends BaseReward {
    static String adId = "";
    private static RewardVideoAd rewardVideoView;
    /**
     * Index of the last show request, reused by onAdFailed so the fallback network uses the same
     * slot.
     */
    private static int mAdIndex;

    private static boolean isReady;
    private static boolean mIsPlay;

    public static void initMhReward(String codeId) {
        adId = codeId;
        if (TextUtils.isEmpty(codeId)) {
            adCallback(-1, R.string.reward_error);
            return;
        }

        AppReport.watchVideoReport(adId, 3, 1, 1);
        // The ad is bound to whichever activity BaseActivity reports as current at load time.
        rewardVideoView = new RewardVideoAd(BaseActivity.getCurrentActivity(), adId, new RewardAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "mh onAdReady: ");
            }

            @Override
            public void onAdShow() {
                // Codes 0 and 100 are sent back to back here, both on show.
                adCallback(0, R.string.reward_init);
                adCallback(100, R.string.reward_start);
                AppReport.watchVideoReport(adId, 3, 1, 3);
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "mh onAdClick: ");
                isClickAd = true;
                AppReport.watchVideoReport(adId, 3, 1, 4);
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "mh onAdClose: ");
                getEndTime();
                adCallback(101, isClickAd ? R.string.reward_double : R.string.reward_single);
                adCb = null;
                // The ad is reloaded after a close only when preloading is on, MS is not
                // prioritised and the mh flag is set.
                if (AdManager.isPreload && !AdManager.isMSPriority && AdManager.isMh) {
                    initMhReward(adId);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                Log.d(TAG, "mh onAdFailed: " + msg);
                // A failure during a requested show falls through to another network with the same
                // listener; a failed preload only reports -1 and drops the listener.
                if (mIsPlay) {
                    showOtherReward(mAdIndex,adCb);
                } else {
                    adCallback(-1, R.string.reward_error);
                    adCb = null;
                }
                mIsPlay = false;
            }

            @Override
            public void onAdFinish() {
                adCallback(102, R.string.reward_end);
                mIsPlay = false;
            }

            @Override
            public void onAdVideoComplete() {
                Log.d(TAG, " mh onAdVideoComplete: ");
                isReady = false;
                adCallback(102, R.string.reward_end);
                AppReport.watchVideoReport(adId, 3, 1, 5);
                mIsPlay = false;
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "mh onVideoCached:adId = " + adId);
                isReady = true;
                // Shows at once only when showReward asked for playback before the cache finished.
                if (mIsPlay) {
                    getStartTime();
                    rewardVideoView.showRewardVideo();
                }
                AppReport.watchVideoReport(adId, 3, 1, 2);
            }
        });
    }

    /**
     * 播放已缓存的视频，未缓存时先加载再播放
     */
    public static void showReward(int adIndex, AdListener adListener) {
        adCb = adListener;
        mIsPlay = false;
        mAdIndex = adIndex;
        isClickAd = false;
        // adIndex must be a valid index of mhAd_RewardVideoId; the same index is kept in mAdIndex
        // for fallback.
        adId = Constants.mhAd_RewardVideoId[adIndex];
        if (isReady && rewardVideoView != null) {
            getStartTime();
            rewardVideoView.showRewardVideo();
        } else {
            mIsPlay = true;
            initMhReward(adId);
        }

    }

    private static void showOtherReward(int adIndex,AdListener adListener){
        // Fallback order: MS when it is enabled but not prioritised, then CSJ when isCJS is set,
        // otherwise GDT.
        if (!AdManager.isMSPriority && AdManager.isMS){
            AdManager.showMSReward(adIndex,adListener);
        } else if (AdManager.isCJS){
            AdManager.showCSJReward(adIndex,adListener);
        } else {
            AdManager.showGDTReward(adIndex,adListener);
        }
    }
}
