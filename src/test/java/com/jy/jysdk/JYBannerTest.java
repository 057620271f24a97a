/*
 * Runs the banner through show, click and close on each network's slot. It also checks that a slot
 * without a position id still shows, through its group's alternate.
 */
package com.jy.jysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.melrivia.jysd.cqppp.MainActivity;

import org.junit.Test;

import java.util.List;

import testsupport.AppTest;
import testsupport.Recorder;

public class JYBannerTest extends AppTest {

    @Test
    public void bannerShowsInTheContainerIsClickedAndClosesOnEachNetwork() {
        // Each place gets a fresh activity and recorder, and the place name is the assertion
        // message, so a failure names the network.
        for (String place : List.of("banner_csj", "banner_gdt")) {
            MainActivity activity = startMainActivity();
            ViewGroup container = container(activity);
            Recorder recorder = new Recorder();
            JYBanner.getInstance().show(activity, place, container, recorder);
            recorder.await("show");
            // The banner puts a view tagged close into the container. clickAndClose clicks that
            // view's sibling at index 0 and then the close view, which must remove it.
            assertNotNull(container.findViewWithTag("close"));
            clickAndClose(container);
            assertEquals(place, List.of("show", "click", "close"), recorder.events);
            assertNull(container.findViewWithTag("close"));
        }
    }

    @Test
    public void aSlotWithoutPositionIdMovesToItsGroupsAlternate() {
        MainActivity activity = startMainActivity();
        Recorder recorder = new Recorder();
        JYBanner.getInstance().show(activity, "alternate", container(activity), recorder);
        recorder.await("show");
        assertEquals(List.of("show"), recorder.events);
    }
}
