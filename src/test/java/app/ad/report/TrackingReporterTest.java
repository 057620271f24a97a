/*
 * Checks that ad events reach their tracking URLs on the in-process ad server that AppTest starts.
 * The first test drives a real banner through show, click and close, then reads the recorded hits
 * back. It expects a GET for event type 6 with the request id, timestamp and user agent filled in,
 * and a POST for type 0 whose body is a JSON report. The second test gives the reporter a
 * hand-built tracking entry that points at a port with no listener, then waits for the failure
 * log.
 */
package app.ad.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jy.jysdk.JYBanner;
import com.jy.jysdk.adnet.http.response.ADInfo;
import com.jy.jysdk.adnet.http.response.ClickInfo;
import com.jy.jysdk.adnet.http.response.SKSet;
import com.jy.jysdk.adnet.http.response.Tracking;
import com.melrivia.jysd.cqppp.App;
import com.melrivia.jysd.cqppp.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ad.sdk.core.util.AdLog;
import app.model.cache.AdResponseCache;
import app.util.network.UserAgent;
import sdk.ad.core.base.config.AdConfig;
import testsupport.AppTest;
import testsupport.Recorder;

public class TrackingReporterTest extends AppTest {

    @Test
    public void anAdsEventsReachTheTrackingUrlsWithTheirMacrosFilledAndThePostedReportReadsBack() {
        MainActivity activity = startMainActivity();
        Recorder recorder = new Recorder();
        // Taken before show, so the ts value of the type-6 hit must fall between this time and the
        // time of the check.
        long before = System.currentTimeMillis();
        JYBanner.getInstance().show(activity, "banner_gdt", container(activity), recorder);
        recorder.await("show");
        clickAndClose(container(activity));
        // Both hits are sent off the main thread, so waitFor keeps running the main looper until
        // hit finds each one or ten seconds pass.
        waitFor(() -> hit("6") != null && hit("0") != null);

        String reqid = AdResponseCache.getInstance().getAdResponse().getReqid();
        Map<String, String> meta = hit("6");
        // The recorded hit must carry exactly these keys, so an unfilled or extra query value in
        // the URL fails here.
        assertEquals(Set.of("method", "t", "req", "ad", "ts", "ua"), meta.keySet());
        assertEquals("GET", meta.get("method"));
        assertEquals(reqid, meta.get("req"));
        long timestamp = Long.parseLong(meta.get("ts"));
        assertTrue(timestamp >= before && timestamp <= System.currentTimeMillis());
        assertEquals(UserAgent.getUserAgent(), meta.get("ua"));

        Map<String, String> click = hit("0");
        assertEquals("POST", click.get("method"));
        // The POST body is parsed as JSON. Its showad value is gdt_banner, while the place name is
        // banner_gdt.
        JsonObject report = JsonParser.parseString(click.get("report")).getAsJsonObject();
        assertEquals(reqid, report.get("reqid").getAsString());
        assertEquals("gdt_banner", report.get("showad").getAsString());
        assertEquals(App.MEDIA_ID, report.get("appkey").getAsString());
        assertEquals(UserAgent.getUserAgent(), report.getAsJsonObject("ckinfo").get("ua").getAsString());
    }

    @Test
    public void aGetHitThatCannotConnectIsLoggedWithItsUrl() throws IOException {
        // Port 0 lets the system pick a free port, and closing the socket right away leaves that
        // port with no listener, so the GET cannot connect.
        ServerSocket closed = new ServerSocket(0);
        String url = "http://127.0.0.1:" + closed.getLocalPort() + "/track?t=6";
        closed.close();
        Tracking tracking = new Tracking();
        tracking.type = 6;
        tracking.trackingurls = List.of(url);
        ADInfo entry = new ADInfo();
        entry.trackings = List.of(tracking);
        // The failure is logged only while debug logging is on, and it is turned off again at the
        // end.
        AdLog.setDebug(true);
        TrackingReporter.getInstance().reportMeta(new AdConfig(entry, new SKSet(), "banner_gdt", "r1"), new ClickInfo());
        waitFor(() -> ShadowLog.getLogsForTag(TrackingReporter.class.getName()).stream().anyMatch(log -> log.msg.startsWith(url + " ")));
        AdLog.setDebug(false);
    }

    /**
     * Returns the first recorded hit for the banner_gdt slot with the given event type, or null
     * until one has arrived, which is what waitFor polls for.
     */
    private static Map<String, String> hit(String action) {
        return server.hits.stream().filter(hit -> "banner_gdt".equals(hit.get("ad")) && action.equals(hit.get("t")))
                .findFirst().orElse(null);
    }
}
