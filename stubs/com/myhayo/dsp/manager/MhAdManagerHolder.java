package com.myhayo.dsp.manager;

import android.content.Context;

/** Stand-in for the MH (myhayo 中科) SDK's init. */
public class MhAdManagerHolder {
    public static void init(Context context, String appId) {
    }
}
