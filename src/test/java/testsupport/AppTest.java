package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrivia.jysd.cqppp.MainActivity;
import com.melrivia.jysd.cqppp.R;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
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

    /** The app's launcher activity, on screen (its own splash shows in the container too). */
    public static MainActivity startMainActivity() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static ViewGroup container(MainActivity activity) {
        return activity.findViewById(R.id.splash_container);
    }

    /** Lets the given time pass on the main looper, e.g. until a splash's time is up. */
    public static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Clicks the placeholder ad beside the "Close" control under root, then closes it. */
    public static void clickAndClose(View root) {
        View close = root.findViewWithTag("close");
        ((ViewGroup) close.getParent()).getChildAt(0).performClick();
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the full-screen ad on top, then dismisses it. */
    public static void clickAndDismissDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void awaitAppConfig() {
        awaitLatestConfig();
    }

    @After
    public void forgetRequests() throws ReflectiveOperationException {
        server.requests.clear();
        server.hits.clear();
        // Robolectric gives each test new app folders, but FileProvider keeps its roots in a static
        // cache: the next App's provider check would look in this test's folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
