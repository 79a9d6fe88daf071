package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/** Stand-in for the OAID SDK (MSA miitmdid) helper: answers at once with the device's id as OAID. */
public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.OnSupport(id != null, new IdSupplier() {
            public boolean isSupported() {
                return id != null;
            }

            public String getOAID() {
                return id;
            }
        });
        // Always returns 0; the real SDK returns codes for unsupported devices.
        return 0;
    }
}
