package com.bytedance.applog;

import android.content.Context;

/** Stand-in for the applog analytics SDK (stubs/, not the vendor's code): keeps what it is given and logs it. */
public class AppLog {

    public static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        if (initConfig.logger != null) {
            initConfig.logger.log("AppLog init " + initConfig.aid + " channel " + initConfig.channel, null);
        }
    }
}
