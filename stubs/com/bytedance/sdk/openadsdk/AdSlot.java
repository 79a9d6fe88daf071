package com.bytedance.sdk.openadsdk;

/** Stand-in for the TT (Pangle) SDK's ad request. */
public class AdSlot {
    public static class Builder {
        /**
         * The code id is dropped here, while the real slot carries it into the request.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
