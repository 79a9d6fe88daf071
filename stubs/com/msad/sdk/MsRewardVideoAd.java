package com.msad.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adstub.AdPlay;

/** Stand-in for the MS SDK's reward video (not served): loads and plays. */
public class MsRewardVideoAd {
    /** A test sets this: the ads shown from then on are clicked. */
    public static boolean click;
    /** The ad ids shown, in order, as the ad network logs them. */
    public static final List<String> shown = new ArrayList<>();
    private final String adId;
    private final Listener l;

    public MsRewardVideoAd(Context context, String adId, Listener listener) {
        this.adId = adId;
        l = listener;
    }

    public void loadAd() {
        AdPlay.steps(l::onAdLoaded, l::onVideoCached);
    }

    public void showAd(Activity activity) {
        shown.add(adId);
        AdPlay.steps(l::onAdShow, () -> {
            l.onAdExposure();
            if (click) l.onAdClicked();
        }, l::onVideoComplete, l::onAdClosed);
    }

    public interface Listener {
        void onAdLoaded();
        void onVideoCached();
        void onAdShow();
        void onAdExposure();
        void onAdClicked();
        void onVideoComplete();
        void onAdClosed();
        void onAdError(int code, String msg);
    }
}
