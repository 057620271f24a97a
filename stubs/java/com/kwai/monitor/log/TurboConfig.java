package com.kwai.monitor.log;

import android.content.Context;

/** Stand-in for the Kuaishou monitor SDK (stubs/, not the vendor's code): keeps what it is given and logs it. */
public class TurboConfig {

    public Context context;
    public String appId;
    public String appName;

    public static class TurboConfigBuilder {
        public final TurboConfig config = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            TurboConfigBuilder builder = new TurboConfigBuilder();
            builder.config.context = context;
            return builder;
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
