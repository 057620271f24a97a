/*
 * On the UI thread after reward video exposure, sends the cache report before the listener's
 * onShow, matching the exposure order used by the other formats.
 */
package ad.kuaishou;

import app.ad.report.ClickInfoBuilder;
import app.ad.report.TrackingReporter;

public class RewardExposeTask implements Runnable {

    public final RewardVideoCallback rewardVideoCallback;

    public RewardExposeTask(RewardVideoCallback rewardVideoCallback) {
        this.rewardVideoCallback = rewardVideoCallback;
    }

    @Override
    public void run() {
        TrackingReporter.getInstance().reportCache(rewardVideoCallback.config, ClickInfoBuilder.buildClickInfo(null));
        rewardVideoCallback.listener.onShow();
    }
}
