/*
 * Reward video tests for both ways to show: load followed by showRewardAd, and loadRewardAndShow
 * in one call. The value stored in ExtraParams under requestId must come back in the videoEnd and
 * close events. Further tests cover error and alternate handling, and a show called from inside
 * onLoad.
 */
package com.jy.jysdk;

import static org.junit.Assert.assertEquals;

import com.melrivia.jysd.cqppp.MainActivity;

import org.junit.Test;

import java.util.List;

import ad.sdk.core.util.ExtraParams;
import testsupport.AppTest;
import testsupport.Recorder;

public class JYRewardVideoTest extends AppTest {

    @Test
    public void rewardVideoLoadsShowsEndsAndClosesWithTheRequestIdOnEachNetwork() {
        // Set once before the loop, so every place's videoEnd and close events must carry this
        // value.
        ExtraParams.put("requestId", "req-42");
        for (String place : List.of("reward_gdt", "reward_csj", "reward_ks")) {
            MainActivity activity = startMainActivity();
            Recorder loaded = new Recorder();
            JYRewardVideo.getInstance().load(activity, place, loaded);
            loaded.await("load");
            JYRewardVideo.getInstance().showRewardAd(activity);
            loaded.await("videoEnd req-42");
            clickAndDismissDialog();
            assertEquals(place, List.of("load", "show", "videoEnd req-42", "click", "close req-42"), loaded.events);

            Recorder shown = new Recorder();
            // The combined call reports no load event, so its list starts with show.
            JYRewardVideo.getInstance().loadRewardAndShow(activity, place, shown);
            shown.await("videoEnd req-42");
            clickAndDismissDialog();
            assertEquals(place, List.of("show", "videoEnd req-42", "click", "close req-42"), shown.events);
        }
    }

    @Test
    public void anUnknownPlaceGetsS71000AndASlotWithoutPositionIdMovesToItsGroupsAlternate() {
        MainActivity activity = startMainActivity();
        Recorder unknown = new Recorder();
        JYRewardVideo.getInstance().load(activity, "no_such_place", unknown);
        // Checked right after load returns, without waiting, so an unknown place is reported
        // before load returns.
        assertEquals(List.of("error S71000"), unknown.events);

        Recorder alternate = new Recorder();
        JYRewardVideo.getInstance().load(activity, "alternate", alternate);
        alternate.await("load");
        assertEquals(List.of("load"), alternate.events);
    }

    @Test
    public void showingFromInsideOnLoadShowsTheVideoJustLoaded() {
        MainActivity activity = startMainActivity();
        // Calls showRewardAd from inside onLoad. Only the first two events are compared, because
        // later ones are not awaited.
        Recorder recorder = new Recorder() {
            @Override
            public void onLoad() {
                super.onLoad();
                JYRewardVideo.getInstance().showRewardAd(activity);
            }
        };
        JYRewardVideo.getInstance().load(activity, "reward_csj", recorder);
        recorder.await("show");
        assertEquals(List.of("load", "show"), recorder.events.subList(0, 2));
    }
}
