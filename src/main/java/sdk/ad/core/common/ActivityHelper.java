package sdk.ad.core.common;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps a weak reference to the activity that shows ads, so it is not kept alive by the SDK.
 */
public class ActivityHelper {

    public static WeakReference<Activity> activity = new WeakReference<>(null);

    public static void track(Activity current) {
        activity = new WeakReference<>(current);
    }
}
