package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for the GDT (Tencent 优量汇) SDK's manager: ads load only after initWith. */
public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    public boolean isInit;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        isInit = true;
        return true;
    }
}
