/*
 * Checks the app's own start. App's SDK init has cached one ad entry per place, and MainActivity
 * shows its splash in splash_container. After a click and six seconds of looper time, MainActivity
 * has logged show, click and close under its TAG, in that order and nothing more.
 */
package com.melrivia.jysd.cqppp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.model.cache.AdResponseCache;
import testsupport.AppTest;

public class AppStartTest extends AppTest {

    @Test
    public void appInitialisesTheSdkAndMainActivityShowsTheSplash() {
        assertEquals(App.PLACES.length, AdResponseCache.getInstance().getAdResponse().getAd_list().size());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.splash_container);
        // The splash is added only once the ad arrives from another thread, so the looper is run
        // until the container has a child.
        waitFor(() -> container.getChildCount() > 0);
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        List<String> said = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MainActivity.TAG)) {
            said.add(item.msg);
        }
        assertEquals(List.of("splash onShow", "splash onClick", "splash onClose"), said);
    }
}
