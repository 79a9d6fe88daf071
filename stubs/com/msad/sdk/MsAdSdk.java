package com.msad.sdk;

import android.content.Context;

/** Stand-in for the MS SDK's init (not served). */
public class MsAdSdk {
    public static void init(Context context, String appId) {
    }
}
