package com.kwai.monitor.log;

import android.util.Log;

/** Stand-in for the Kuaishou monitor SDK (stubs/, not the vendor's code): keeps what it is given and logs it. */
public class TurboAgent {

    public static TurboConfig config;

    public static void init(TurboConfig turboConfig) {
        config = turboConfig;
        Log.i("TurboAgent", "init " + turboConfig.appId + " " + turboConfig.appName);
    }
}
