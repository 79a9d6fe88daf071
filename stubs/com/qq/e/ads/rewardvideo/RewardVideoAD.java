/*
 * Plays no video, unlike the GDT SDK: showAD only fires callbacks and never fires onADClick.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import adstub.AdPlay;

/** Stand-in for the GDT SDK's reward video: loads and plays. */
public class RewardVideoAD {
    private final RewardVideoADListener l;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        l = listener;
    }

    public void loadAD() {
        if (!GDTADManager.getInstance().isInit) {
            AdPlay.steps(() -> l.onError(new AdError(-1, "GDTADManager not initialised")));
        } else {
            AdPlay.steps(l::onADLoad, l::onVideoCached);
        }
    }

    public void showAD() {
        AdPlay.steps(l::onADShow, l::onADExpose, l::onReward, l::onVideoComplete, l::onADClose);
    }

    public int getECPMLevel() {
        return -1;
    }
}
