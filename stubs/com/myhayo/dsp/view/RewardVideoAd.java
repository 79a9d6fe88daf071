package com.myhayo.dsp.view;

import android.content.Context;

import com.myhayo.dsp.listener.RewardAdListener;

import adstub.AdPlay;

/** Stand-in for the MH (myhayo) SDK's reward video: loads when made, plays. */
public class RewardVideoAd {
    /** A test sets this: the ads made from then on fail to load. */
    public static boolean fail;
    private final RewardAdListener l;

    public RewardVideoAd(Context context, String adId, RewardAdListener listener) {
        l = listener;
        if (fail) {
            AdPlay.steps(() -> l.onAdFailed("no ad"));
        } else {
            AdPlay.steps(l::onAdReady, l::onVideoCached);
        }
    }

    public void showRewardVideo() {
        AdPlay.steps(l::onAdShow, l::onAdVideoComplete, l::onAdClose);
    }
}
