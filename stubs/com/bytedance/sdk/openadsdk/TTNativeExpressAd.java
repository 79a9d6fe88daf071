package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adstub.AdPlay;

/** Stand-in for the TT (Pangle) SDK's express ad (native or banner): renders a view. */
public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener l;

    TTNativeExpressAd(Context context) {
        view = new FrameLayout(context);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        l = listener;
    }

    public void render() {
        // Reports a 0 by 0 size for an empty view, not a rendered ad's size.
        AdPlay.steps(() -> l.onRenderSuccess(view, 0, 0));
    }

    public interface ExpressAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);
    }
}
