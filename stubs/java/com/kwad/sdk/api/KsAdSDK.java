package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/** Stand-in for the Kuaishou ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class KsAdSDK {

    public static SdkConfig config;

    /** Succeeds with an app id. */
    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        Log.i("KsAdSDK", "init " + sdkConfig.appId);
        return !TextUtils.isEmpty(sdkConfig.appId);
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
