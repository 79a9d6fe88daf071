package com.bytedance.sdk.openadsdk;

/** Stand-in for the TT (Pangle) SDK's config. */
public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
