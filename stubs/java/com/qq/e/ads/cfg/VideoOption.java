package com.qq.e.ads.cfg;

/** Stand-in for the GDT ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class VideoOption {

    public boolean autoPlayMuted;
    public int autoPlayPolicy;

    public static class Builder {
        public final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
