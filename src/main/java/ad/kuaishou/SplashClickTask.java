/*
 * On the UI thread after a splash click, sends the show report with click info built from the
 * splash container, then calls the listener's onClick.
 */
package ad.kuaishou;

import app.ad.report.ClickInfoBuilder;
import app.ad.report.TrackingReporter;

public class SplashClickTask implements Runnable {

    public final SplashCallback splashCallback;

    public SplashClickTask(SplashCallback splashCallback) {
        this.splashCallback = splashCallback;
    }

    @Override
    public void run() {
        TrackingReporter.getInstance().reportShow(splashCallback.config, ClickInfoBuilder.buildClickInfo(splashCallback.container));
        splashCallback.listener.onClick();
    }
}
