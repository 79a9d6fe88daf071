package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adstub.AdPlay;

/** Stand-in for the TT (Pangle) SDK's splash: shown, then its time is over one step later. */
public class TTSplashAd {
    private final View view;

    TTSplashAd(Context context) {
        view = new FrameLayout(context);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener l) {
        AdPlay.steps(() -> l.onAdShow(view, 0), l::onAdTimeOver);
    }

    public interface AdInteractionListener {
        void onAdShow(View view, int type);
        void onAdTimeOver();
    }
}
