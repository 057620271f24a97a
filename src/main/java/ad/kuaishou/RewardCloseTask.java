package ad.kuaishou;

import ad.sdk.core.util.ExtraParams;

/**
 * Close passes the same "requestId" extra param as the video-end event.
 */
public class RewardCloseTask implements Runnable {

    public final RewardVideoCallback rewardVideoCallback;

    public RewardCloseTask(RewardVideoCallback rewardVideoCallback) {
        this.rewardVideoCallback = rewardVideoCallback;
    }

    @Override
    public void run() {
        rewardVideoCallback.listener.onClose(ExtraParams.get("requestId"));
    }
}
