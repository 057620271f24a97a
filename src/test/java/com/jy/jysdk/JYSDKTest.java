/*
 * Tests JYSDK.init end to end against the ad server. It checks the request that init sends, the
 * caching of the answer, and the start of the third-party SDKs with their app ids. Further tests
 * show that an answer with a non-zero code keeps the old cache, that a failed FileProvider check
 * stops init early, and that the session id does not change. The last test checks the messages of
 * the null-argument checks.
 */
package com.jy.jysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.JsonObject;
import com.kwai.monitor.log.TurboAgent;
import com.melrivia.jysd.cqppp.App;
import com.melrivia.jysd.cqppp.MainActivity;
import com.qq.e.comm.managers.GDTADManager;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import app.model.cache.AdResponseCache;
import app.session.SessionManager;
import testsupport.AppTest;
import testsupport.Recorder;

public class JYSDKTest extends AppTest {

    @Test
    public void initSendsAReadableRequestCachesTheAnswerAndStartsTheSdks() {
        // Overwrites the cached answer and clears each SDK's config before init, so the assertions
        // below can only pass on values that this init call set.
        AdResponseCache.getInstance().saveResponse("{\"code\":1}");
        UMConfigure.appKey = null;
        TurboAgent.config = null;
        AppLog.config = null;
        TTAdSdk.config = null;
        GDTADManager.getInstance().appId = null;

        JYSDK.getInstance().init(RuntimeEnvironment.getApplication(), SessionManager.adConfig);
        // Waits until the answer to the request just sent is cached, then runs the main looper
        // once more so that work posted to it finishes before the SDK configs are read.
        awaitLatestConfig();
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject request = server.requests.get(server.requests.size() - 1);
        assertEquals(App.MEDIA_ID, request.getAsJsonObject("reqestapp").get("id").getAsString());
        // One slotinfo entry is sent per place in App.PLACES, and the cached answer must hold one
        // ad entry for each.
        assertEquals(App.PLACES.length, request.getAsJsonArray("slotinfo").size());
        assertEquals(App.PLACES.length, AdResponseCache.getInstance().getAdResponse().getAd_list().size());
        assertEquals("umeng_cqppp", UMConfigure.appKey);
        assertEquals("90001", TurboAgent.config.appId);
        assertEquals("200001", AppLog.config.aid);
        assertEquals("5000001", TTAdSdk.config.appId);
        assertEquals("1110001", GDTADManager.getInstance().appId);
    }

    @Test
    public void anAnswerWithANonZeroCodeLeavesTheCachedConfigurationInPlace() {
        // Read before init so it can be compared after the answer for the unknown app comes back.
        String cached = AdResponseCache.getInstance().getAdResponse().getReqid();
        JYAdConfig unknownApp = new JYAdConfig.Builder().appId("no_such_app").appName("x")
                .slotInfos(SessionManager.adConfig.getSlotInfos()).build();
        // With debug logging on, init logs under the SDKInit tag. The test waits for a message
        // naming GGLoadRequester because the cache is expected to stay the same and cannot signal
        // the end.
        JYSDK.getInstance().setIsDebug(true);
        JYSDK.getInstance().init(RuntimeEnvironment.getApplication(), unknownApp);
        waitFor(() -> ShadowLog.getLogsForTag("SDKInit").stream().anyMatch(log -> log.msg.contains("GGLoadRequester")));
        JYSDK.getInstance().setIsDebug(false);

        assertEquals("no_such_app", server.requests.get(server.requests.size() - 1).getAsJsonObject("reqestapp").get("id").getAsString());
        assertEquals(cached, AdResponseCache.getInstance().getAdResponse().getReqid());
        assertTrue(AdResponseCache.getInstance().hasAds());
    }

    @Test
    public void aFailedFileProviderCheckStopsInitBeforeItRecordsOrRequestsAnything() {
        Application app = RuntimeEnvironment.getApplication();
        // Wraps the real application but returns a folder under the cache directory for
        // getExternalFilesDir, which makes the FileProvider check in init fail.
        Application outsideTheProviderPaths = new Application() {
            {
                attachBaseContext(app);
            }

            @Override
            public File getExternalFilesDir(String type) {
                return new File(app.getCacheDir(), type);
            }
        };
        JYAdConfig config = new JYAdConfig.Builder().appId(App.MEDIA_ID).build();
        JYSDK.getInstance().init(outsideTheProviderPaths, config);

        // No waiting is needed: init has returned without storing the config in SessionManager,
        // and the exact error message is already logged.
        assertNotSame(config, SessionManager.adConfig);
        assertTrue(ShadowLog.getLogsForTag("initError").stream().anyMatch(log -> log.msg.equals("初始化失败")));
    }

    @Test
    public void theSessionIdStaysTheSameOnceMade() {
        Application app = RuntimeEnvironment.getApplication();
        // Two calls on the same application must return the same id.
        assertEquals(SessionManager.getSessionId(app), SessionManager.getSessionId(app));
    }

    @Test
    public void nullArgumentsAreRefusedWithTheirMessages() {
        MainActivity activity = startMainActivity();
        Recorder recorder = new Recorder();
        // Each null argument raises a NullPointerException whose message names that argument.
        assertEquals("Context is null, please check.",
                assertThrows(NullPointerException.class, () -> JYSDK.getInstance().init(null, SessionManager.adConfig)).getMessage());
        assertEquals("JYAdConfig is null, please check.",
                assertThrows(NullPointerException.class, () -> JYSDK.getInstance().init(activity.getApplication(), null)).getMessage());
        assertEquals("PlaceId is null, please check.",
                assertThrows(NullPointerException.class, () -> JYSplash.getInstance().show(activity, container(activity), null, recorder)).getMessage());
        assertEquals("ViewGroup is null, please check.",
                assertThrows(NullPointerException.class, () -> JYSplash.getInstance().show(activity, null, "splash_gdt", recorder)).getMessage());
        assertEquals("MUListener is null, please check.",
                assertThrows(NullPointerException.class, () -> JYRewardVideo.getInstance().load(activity, "reward_gdt", null)).getMessage());
    }
}
