/*
 * Tests feed ads, which hand their views to the caller instead of placing them. The listener gets
 * the views on load, and each show and click event carries the index of the view it concerns. The
 * load count is capped, and a slot without a position id loads through its group's alternate.
 */
package com.jy.jysdk;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.melrivia.jysd.cqppp.MainActivity;

import org.junit.Test;

import java.util.List;

import testsupport.AppTest;
import testsupport.Recorder;

public class JYInformationTest extends AppTest {

    @Test
    public void feedHandsOverItsViewsWhichShowAndAreClickedOnEachNetwork() {
        for (String place : List.of("feed_ks", "feed_csj", "feed_gdt")) {
            MainActivity activity = startMainActivity();
            Recorder recorder = new Recorder();
            JYInformation.getInstance().show(activity, 300, 200, place, 2, recorder);
            recorder.await("loadSuccess 2");
            ViewGroup container = container(activity);
            // Only the second view is attached, so show and click are reported with index 1 and
            // nothing is reported for view 0.
            container.addView(recorder.views.get(1));
            recorder.await("show 1");
            ((ViewGroup) recorder.views.get(1).findViewWithTag("close").getParent()).getChildAt(0).performClick();
            assertEquals(place, List.of("loadSuccess 2", "show 1", "click 1"), recorder.events);
        }
    }

    @Test
    public void aFeedRequestIsCappedAtTenAds() {
        MainActivity activity = startMainActivity();
        Recorder recorder = new Recorder();
        // Fifteen ads are asked for but the load reports 10, so the count is capped at ten.
        JYInformation.getInstance().show(activity, 300, 200, "feed_gdt", 15, recorder);
        recorder.await("loadSuccess 10");
    }

    @Test
    public void aSlotWithoutPositionIdMovesToItsGroupsAlternate() {
        MainActivity activity = startMainActivity();
        Recorder recorder = new Recorder();
        JYInformation.getInstance().show(activity, 300, 200, "alternate", 1, recorder);
        recorder.await("loadSuccess 1");
        assertEquals(List.of("loadSuccess 1"), recorder.events);
    }
}
