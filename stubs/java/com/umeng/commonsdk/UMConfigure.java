package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the umeng analytics SDK (stubs/, not the vendor's code): keeps what it is given and logs it. */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static String appKey;
    public static String channel;

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        Log.i("UMConfigure", "init " + key + " channel " + channelName);
    }
}
