package com.qq.e.comm.managers.setting;

/** Stand-in for the GDT SDK's global settings. */
public class GlobalSetting {
    public static void setChannel(int channel) {
    }
}
