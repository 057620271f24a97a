package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.cache.AdResponseCache;
import stubs.AdServer;

/**
 * Runs under Robolectric with the ad server replacement started in-process before the app, and
 * waits in each test until the configuration that App's start asked for is cached.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static AdServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new AdServer(AdServer.INVENTORY);
            System.setProperty("jysdk.adserver", server.configUrl());
        }
    }

    /** Runs the main looper until the condition holds: the network answers on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the answer to the latest configuration request is cached. */
    public static void awaitLatestConfig() {
        waitFor(() -> !server.requests.isEmpty()
                && lastRequestId().equals(AdResponseCache.getInstance().getAdResponse().getReqid()));
    }

    public static String lastRequestId() {
        List<JsonObject> requests = server.requests;
        return requests.get(requests.size() - 1).get("requestid").getAsString();
    }

    @Before
    public void awaitAppConfig() {
        awaitLatestConfig();
    }

    @After
    public void forgetRequests() {
        server.requests.clear();
        server.hits.clear();
    }
}
