/*
 * When the splash appears, sends the cache report with click info from the container and then
 * onShow; this is the splash's only show signal.
 */
package ad.kuaishou;

import app.ad.report.ClickInfoBuilder;
import app.ad.report.TrackingReporter;

public class SplashPresentTask implements Runnable {

    public final SplashCallback splashCallback;

    public SplashPresentTask(SplashCallback splashCallback) {
        this.splashCallback = splashCallback;
    }

    @Override
    public void run() {
        TrackingReporter.getInstance().reportCache(splashCallback.config, ClickInfoBuilder.buildClickInfo(splashCallback.container));
        splashCallback.listener.onShow();
    }
}
