/*
 * Drives the CSJ, Kuaishou and GDT loaders directly from a started MainActivity and records their
 * callbacks in a Recorder per network. Each step awaits the event that shows the previous call
 * finished before making the next call. The shared failed callback turns any onFail into an
 * AssertionError, so a loader failure stops the test at once.
 */
package ad.kuaishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.melrivia.jysd.cqppp.MainActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;

import java.util.List;

import sdk.ad.core.base.config.AdConfigLoader;
import testsupport.AppTest;
import testsupport.Recorder;

/**
 * The loaders' calls that no JY entry point reaches.
 */
public class LoadersTest extends AppTest {

    private final AdCallback failed = () -> {
        throw new AssertionError("the loader failed");
    };

    @Test
    public void fullScreenVideoLoadsThenShowsOnEachLoader() {
        MainActivity activity = startMainActivity();
        Recorder csj = new Recorder();
        AdLoader.getInstance().loadFullScreenVideoAd(activity, "", "887007", "full", 1, csj, failed);
        csj.await("load");
        AdLoader.getInstance().showFullScreenVideoAd(activity);
        csj.await("videoEnd ");
        // The click and close entries checked at the end must follow videoEnd, and this step is
        // what they come from.
        clickAndDismissDialog();
        Recorder ks = new Recorder();
        KuaishouAdManager.getInstance().loadFullScreenVideo(activity, "", "90010005", "inter", 1, ks, failed);
        ks.await("load");
        KuaishouAdManager.getInstance().showFullScreenVideo(activity);
        ks.await("videoEnd ");
        clickAndDismissDialog();
        Recorder gdt = new Recorder();
        GdtAds.getInstance().loadInterstitialVideoAd(activity, "", "", "1007", "gdtinter", 1, gdt, failed);
        gdt.await("load");
        GdtAds.getInstance().showInterstitialAd(activity);
        gdt.await("videoEnd ");
        clickAndDismissDialog();

        for (Recorder recorder : List.of(csj, ks, gdt)) {
            // assertEquals compares the strings exactly, so the trailing spaces in "videoEnd " and
            // "close " are part of the expected events.
            assertEquals(List.of("load", "show", "videoEnd ", "click", "close "), recorder.events);
        }
        // The event id is the name passed to the loader plus _load, with one label per network.
        // For example, "full" becomes full_load:chuanshanjia and "gdtinter" becomes
        // gdtinter_load:guangdiantong.
        assertTrue(MobclickAgent.events.containsAll(List.of("full_load:chuanshanjia", "inter_load:kuaishou", "gdtinter_load:guangdiantong")));
    }

    @Test
    public void drawFeedsHandOverVideoViewsThatPlayAndAreClicked() {
        MainActivity activity = startMainActivity();
        AdSlot slot = AdLoader.getInstance().buildDrawSlot(activity, "887008", 2, 1080, 1920);
        // The width must match the screen's width in dp within 1, not the 1080 passed. On a 411 dp
        // screen it must fall between 410 and 412.
        assertEquals(activity.getResources().getConfiguration().screenWidthDp, slot.expressViewWidth, 1);
        ViewGroup container = container(activity);
        Recorder csj = new Recorder();
        AdLoader.getInstance().loadDrawFeedAd(activity, "887008", "", "", 2, 1080, 1920, csj, failed);
        // The 2 in loadSuccess 2 matches the 2 passed in the call above. The feed test below
        // passes 3 and awaits loadSuccess 3.
        csj.await("loadSuccess 2");
        Recorder ks = new Recorder();
        KuaishouAdManager.getInstance().loadDraw(activity, "90010006", "", "", 2, ks, failed);
        ks.await("loadSuccess 2");
        for (Recorder recorder : List.of(csj, ks)) {
            View view = recorder.views.get(0);
            container.addView(view);
            recorder.await("videoComplete");
            (view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(0) : view).performClick();
            assertEquals(List.of("loadSuccess 2", "show", "videoStart", "videoComplete", "click"), recorder.events);
        }
    }

    @Test
    public void nativeAdsAndKuaishouConfigFeedLoad() {
        MainActivity activity = startMainActivity();
        Recorder csj = new Recorder();
        AdLoader.getInstance().loadNativeAd(activity, AdConfigLoader.loadConfig("feed_csj"), 640, 320, csj, failed);
        // Waits for any event rather than a named one. The assertion then requires exactly one,
        // nativeLoad 1.
        waitFor(() -> !csj.events.isEmpty());
        assertEquals(List.of("nativeLoad 1"), csj.events);
        Recorder ks = new Recorder();
        KuaishouAdManager.getInstance().loadConfigFeed(activity, AdConfigLoader.loadConfig("feed_ks"), "", 3, ks, failed);
        ks.await("loadSuccess 3");
        // Only the view at index 2 is attached, so the show, click and close events checked after
        // it all carry 2.
        container(activity).addView(ks.views.get(2));
        ks.await("show 2");
        clickAndClose(ks.views.get(2));
        assertEquals(List.of("loadSuccess 3", "show 2", "click 2", "close 2"), ks.events);
    }
}
