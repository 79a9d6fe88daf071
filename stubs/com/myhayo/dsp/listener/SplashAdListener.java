package com.myhayo.dsp.listener;

/** Stand-in for the MH (myhayo) SDK's splash listener. */
public interface SplashAdListener {
    void onAdReady();
    void onAdShow();
    void onAdClick();
    void onAdClose();
    void onAdFailed(String msg);
    void onAdExposure();
    void onAdFinish();
}
