/*
 * Runs on the UI thread after a reward video error. It logs the code with an "A" prefix plus the
 * message, then reports failure through callback with no listener event.
 */
package ad.kuaishou;

import ad.sdk.core.util.AdLog;

import com.qq.e.comm.util.AdError;

public class RewardErrorTask implements Runnable {

    public final RewardVideoCallback rewardVideoCallback;
    public final AdError adError;

    public RewardErrorTask(RewardVideoCallback rewardVideoCallback, AdError adError) {
        this.rewardVideoCallback = rewardVideoCallback;
        this.adError = adError;
    }

    @Override
    public void run() {
        AdLog.error("showRewardVodeoError", "code:A" + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
        rewardVideoCallback.callback.onFail();
    }
}
