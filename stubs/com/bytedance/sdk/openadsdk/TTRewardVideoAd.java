package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstub.AdPlay;

/** Stand-in for the TT (Pangle) SDK's reward video: plays. */
public class TTRewardVideoAd {
    private RewardAdInteractionListener l;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        l = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        // The reward is always verified with amount 1 and no name, not the server's verdict.
        AdPlay.steps(l::onAdShow, () -> l.onRewardVerify(true, 1, ""), l::onVideoComplete, l::onAdClose);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
        void onVideoComplete();
        void onAdClose();
    }
}
