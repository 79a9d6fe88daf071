/*
 * Shows no screen and ignores the activity, unlike Pangle; showing only fires the show, complete
 * and close callbacks.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstub.AdPlay;

/** Stand-in for the TT (Pangle) SDK's full-screen video: plays. */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener l;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        l = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdPlay.steps(l::onAdShow, l::onVideoComplete, l::onAdClose);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onVideoComplete();
        void onAdClose();
    }
}
