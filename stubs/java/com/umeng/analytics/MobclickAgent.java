package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the umeng analytics SDK (stubs/, not the vendor's code): keeps what it is given and logs it. */
public class MobclickAgent {

    public static PageMode pageMode;
    /** Each event sent, as "eventId:label". */
    public static final List<String> events = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(eventId + ":" + label);
        Log.i("MobclickAgent", "onEvent " + eventId + " " + label);
    }

    public enum PageMode {
        AUTO, MANUAL
    }
}
