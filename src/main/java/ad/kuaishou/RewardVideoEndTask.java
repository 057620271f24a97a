/*
 * Posted to the UI thread from the reward video's completion event, with no tracking report;
 * RewardCloseTask reads the same extra param.
 */
package ad.kuaishou;

import ad.sdk.core.util.ExtraParams;

/**
 * Completion passes the stored "requestId" extra param to onVideoEnd.
 */
public class RewardVideoEndTask implements Runnable {

    public final RewardVideoCallback rewardVideoCallback;

    public RewardVideoEndTask(RewardVideoCallback rewardVideoCallback) {
        this.rewardVideoCallback = rewardVideoCallback;
    }

    @Override
    public void run() {
        rewardVideoCallback.listener.onVideoEnd(ExtraParams.get("requestId"));
    }
}
