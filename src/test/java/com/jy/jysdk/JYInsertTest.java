/*
 * Interstitial ads open as a dialog. Each network's slot must report show, then click and close
 * once clickAndDismissDialog clicks the ad's content and dismisses the dialog. A slot without a
 * position id shows through its group's alternate.
 */
package com.jy.jysdk;

import static org.junit.Assert.assertEquals;

import com.melrivia.jysd.cqppp.MainActivity;

import org.junit.Test;

import java.util.List;

import testsupport.AppTest;
import testsupport.Recorder;

public class JYInsertTest extends AppTest {

    @Test
    public void interstitialShowsIsClickedAndClosesOnEachNetwork() {
        for (String place : List.of("insert_csj", "insert_gdt")) {
            MainActivity activity = startMainActivity();
            Recorder recorder = new Recorder();
            JYInsert.getInstance().show(activity, place, recorder);
            recorder.await("show");
            clickAndDismissDialog();
            assertEquals(place, List.of("show", "click", "close"), recorder.events);
        }
    }

    @Test
    public void aSlotWithoutPositionIdMovesToItsGroupsAlternate() {
        MainActivity activity = startMainActivity();
        Recorder recorder = new Recorder();
        JYInsert.getInstance().show(activity, "alternate", recorder);
        recorder.await("show");
        assertEquals(List.of("show"), recorder.events);
    }
}
