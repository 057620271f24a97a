package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class AdSlot {

    public String codeId;
    public int adCount = 1;
    public float expressViewWidth;
    public float expressViewHeight;
    public String rewardName;
    public int rewardAmount;

    /** Position id 0 has no ad. */
    public boolean hasNoAd() {
        return "0".equals(codeId);
    }

    public static class Builder {
        public final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        /**
         * In this stub, setSupportDeepLink, setImageAcceptedSize, setOrientation and
         * setNativeAdType ignore their arguments, while the real SDK's builder keeps them in the
         * request.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
