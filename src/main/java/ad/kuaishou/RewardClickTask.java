/*
 * Runs on the UI thread after a reward video click: sends the show report with click info built
 * from null, then calls the listener's onClick.
 */
package ad.kuaishou;

import app.ad.report.ClickInfoBuilder;
import app.ad.report.TrackingReporter;

public class RewardClickTask implements Runnable {

    public final RewardVideoCallback rewardVideoCallback;

    public RewardClickTask(RewardVideoCallback rewardVideoCallback) {
        this.rewardVideoCallback = rewardVideoCallback;
    }

    @Override
    public void run() {
        TrackingReporter.getInstance().reportShow(rewardVideoCallback.config, ClickInfoBuilder.buildClickInfo(null));

        rewardVideoCallback.listener.onClick();
    }
}
