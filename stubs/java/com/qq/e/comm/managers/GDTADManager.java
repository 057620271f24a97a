package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

/** Stand-in for the GDT ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class GDTADManager {

    public static final GDTADManager INSTANCE = new GDTADManager();

    public String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        Log.i("GDTADManager", "initWith " + appId);
        return true;
    }
}
