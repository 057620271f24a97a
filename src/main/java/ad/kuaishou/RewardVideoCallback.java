package ad.kuaishou;

import sdk.ad.core.base.config.AdConfig;

import android.app.Activity;

import com.jy.jysdk.JYVideoListener;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * Reward video listener. Apart from onADLoad's callback.onFail, events are posted to the UI thread.
 * onReward, onADShow and onVideoCached are ignored, so completion is signalled only through
 * onVideoEnd.
 */
public class RewardVideoCallback implements RewardVideoADListener {

    public final GdtAds gdtAds;
    public final Activity activity;
    public final AdConfig config;
    public final int mode;
    public final JYVideoListener listener;
    public final AdCallback callback;

    public RewardVideoCallback(GdtAds gdtAds, Activity activity, AdConfig config, int mode, JYVideoListener listener, AdCallback callback) {
        this.gdtAds = gdtAds;
        this.activity = activity;
        this.config = config;
        this.mode = mode;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onADLoad() {
        // If the activity has finished or been destroyed, the load is abandoned through callback.onFail.
        if ((activity != null && !activity.isDestroyed() && !activity.isFinishing())) {
            activity.runOnUiThread(new RewardLoadTask(this));
        } else {
            callback.onFail();
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExpose() {
        activity.runOnUiThread(new RewardExposeTask(this));
    }

    @Override
    public void onReward() {

    }

    @Override
    public void onADClick() {
        activity.runOnUiThread(new RewardClickTask(this));
    }

    @Override
    public void onVideoComplete() {
        activity.runOnUiThread(new RewardVideoEndTask(this));
    }

    @Override
    public void onADClose() {
        activity.runOnUiThread(new RewardCloseTask(this));
    }

    @Override
    public void onError(AdError adError) {
        activity.runOnUiThread(new RewardErrorTask(this, adError));
    }

}
