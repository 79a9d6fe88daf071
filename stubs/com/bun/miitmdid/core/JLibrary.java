package com.bun.miitmdid.core;

import android.content.Context;

/** Stand-in for the OAID SDK (MSA miitmdid) entry: nothing to load on this device. */
public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
