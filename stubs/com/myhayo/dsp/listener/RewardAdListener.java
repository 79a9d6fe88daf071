package com.myhayo.dsp.listener;

/** Stand-in for the MH (myhayo) SDK's reward video listener. */
public interface RewardAdListener {
    void onAdReady();
    void onAdShow();
    void onAdClick();
    void onAdClose();
    void onAdFailed(String msg);
    void onAdFinish();
    void onAdVideoComplete();
    void onVideoCached();
}
