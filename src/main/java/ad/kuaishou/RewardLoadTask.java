/*
 * Runs on the UI thread once a reward video loads, sending the meta report first. Mode 0 then
 * shows GdtAds.rewardVideoAd at once; any other mode calls onLoad so the caller can show it later.
 */
package ad.kuaishou;

import app.ad.report.ClickInfoBuilder;
import app.ad.report.TrackingReporter;

public class RewardLoadTask implements Runnable {

    public final RewardVideoCallback rewardVideoCallback;

    public RewardLoadTask(RewardVideoCallback rewardVideoCallback) {
        this.rewardVideoCallback = rewardVideoCallback;
    }

    @Override
    public void run() {
        TrackingReporter.getInstance().reportMeta(rewardVideoCallback.config, ClickInfoBuilder.buildClickInfo(null));
        if (rewardVideoCallback.mode == 0) {
            rewardVideoCallback.gdtAds.rewardVideoAd.showAD();
        } else {
            rewardVideoCallback.listener.onLoad();
        }
    }
}
