package com.myhayo.madsdk.util;

/** Stand-in for the MH (myhayo) SDK's device info. */
public class DeviceUtil {
    public static void setOaId(String oaid) {
    }
}
