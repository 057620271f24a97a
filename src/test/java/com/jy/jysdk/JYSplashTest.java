/*
 * Splash tests: each network's splash shows, is clicked, and closes once its time runs out. An
 * unknown place and a place with no usable ad each report their error code. A slot without a
 * position id shows through its group's alternate, and a finished activity gets an error.
 */
package com.jy.jysdk;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.melrivia.jysd.cqppp.MainActivity;

import org.junit.Test;

import java.util.List;

import testsupport.AppTest;
import testsupport.Recorder;

public class JYSplashTest extends AppTest {

    @Test
    public void splashShowsIsClickedAndClosesOnEachNetwork() {
        for (String place : List.of("splash_gdt", "splash_csj", "splash_ks")) {
            MainActivity activity = startMainActivity();
            ViewGroup container = container(activity);
            Recorder recorder = new Recorder();
            JYSplash.getInstance().show(activity, container, place, recorder);
            recorder.await("show");
            // MainActivity may already have its own splash in the container, so the ad just shown
            // is taken as the last child.
            container.getChildAt(container.getChildCount() - 1).performClick();
            // Six seconds of looper time let the splash run out and report close.
            idleFor(6);
            assertEquals(place, List.of("show", "click", "close"), recorder.events);
        }
    }

    @Test
    public void placesWithoutAUsableSlotReportTheirError() {
        MainActivity activity = startMainActivity();
        Recorder unknown = new Recorder();
        JYSplash.getInstance().show(activity, container(activity), "no_such_place", unknown);
        // The unknown place is checked without waiting, so its error is reported before show
        // returns. The splash_none error arrives later and needs the await.
        assertEquals(List.of("error S71000"), unknown.events);

        Recorder noAd = new Recorder();
        JYSplash.getInstance().show(activity, container(activity), "splash_none", noAd);
        noAd.await("error SupportSDK");
        assertEquals(List.of("error SupportSDK"), noAd.events);
    }

    @Test
    public void aSlotWithoutPositionIdMovesToItsGroupsAlternate() {
        MainActivity activity = startMainActivity();
        Recorder recorder = new Recorder();
        JYSplash.getInstance().show(activity, container(activity), "alternate", recorder);
        recorder.await("show");
        // After one second of looper time, only show has been recorded.
        idleFor(1);
        assertEquals(List.of("show"), recorder.events);
    }

    @Test
    public void aFinishedActivityGetsS70070() {
        MainActivity activity = startMainActivity();
        Recorder recorder = new Recorder();
        JYSplash.getInstance().show(activity, container(activity), "splash_gdt", recorder);
        // Finishing the activity before the ad arrives makes the splash report S70070 instead of
        // showing.
        activity.finish();
        recorder.await("error S70070");
        assertEquals(List.of("error S70070"), recorder.events);
    }
}
