package com.myhayo.dsp.view;

import android.content.Context;
import android.view.ViewGroup;

import com.myhayo.dsp.listener.SplashAdListener;

import adstub.AdPlay;

/** Stand-in for the MH (myhayo) SDK's splash: shown, then closed one step later. */
public class SplashAd {
    private final SplashAdListener l;

    public SplashAd(Context context, String adId, SplashAdListener listener) {
        l = listener;
    }

    public void loadInitial(ViewGroup container) {
        AdPlay.steps(() -> {
            l.onAdReady();
            l.onAdShow();
            l.onAdExposure();
        }, l::onAdClose);
    }
}
