package com.melrivia.jysd.cqppp;

import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import app.model.cache.AdResponseCache;
import testsupport.AppTest;

/**
 * The README's start command (mvn -q test -Dtest=AppLauncher): App and MainActivity under
 * Robolectric against the ad server replacement, printing what the app logs and what the server
 * sees, while the splash is shown, clicked and closed.
 */
public class AppLauncher extends AppTest {

    @BeforeClass
    public static void printTheLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void start() {
        System.out.println("[launcher] App started the SDK; configuration " + AdResponseCache.getInstance().getAdResponse().getReqid()
                + " cached with " + AdResponseCache.getInstance().getAdCount() + " ad entries");
        MainActivity activity = startMainActivity();
        System.out.println("[launcher] MainActivity launched");
        ViewGroup container = container(activity);
        waitFor(() -> ShadowLog.getLogsForTag(MainActivity.TAG).size() > 0);
        System.out.println("[launcher] clicking the splash, then waiting for its time to be up");
        container.getChildAt(0).performClick();
        idleFor(6);
        waitFor(() -> server.hits.size() >= 3);
    }
}
