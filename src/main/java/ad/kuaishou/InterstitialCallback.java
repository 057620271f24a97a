/*
 * Listens for full-screen interstitials from loadInterstitialVideoAd, keeping the load parameters
 * in final fields. It turns each handled SDK event into a small Runnable posted to the UI thread,
 * and each task reads those fields back. Arrival goes to InterstitialLoadTask and failure to
 * InterstitialErrorTask, while exposure, click and close reach the JYVideoListener. Open,
 * left-application and cached events are dropped.
 */
package ad.kuaishou;

import android.app.Activity;

import com.jy.jysdk.JYVideoListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class InterstitialCallback implements UnifiedInterstitialADListener {

    public final GdtAds gdtAds;
    public final Activity activity;
    /**
     * 0 means show on arrival; any other value only reports onLoad.
     */
    public final int mode;
    /**
     * Set from codeId; InterstitialLoadTask builds the load event name from it.
     */
    public final String tag;
    public final JYVideoListener jyVideoListener;
    public final AdCallback callback;

    public InterstitialCallback(GdtAds gdtAds, Activity activity, int mode, String tag, JYVideoListener jyVideoListener, AdCallback callback) {
        this.gdtAds = gdtAds;
        this.activity = activity;
        this.mode = mode;
        this.tag = tag;
        this.jyVideoListener = jyVideoListener;
        this.callback = callback;
    }

    @Override
    public void onADReceive() {
        // When the activity has finished or been destroyed, callback.onFail is called on the delivering
        // thread. Otherwise load handling runs on the UI thread.
        if ((activity != null && !activity.isDestroyed() && !activity.isFinishing())) {
            activity.runOnUiThread(new InterstitialLoadTask(this));
        } else {
            callback.onFail();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        activity.runOnUiThread(new InterstitialErrorTask(this, adError));
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {
        activity.runOnUiThread(new InterstitialExposeTask(this));
    }

    @Override
    public void onADClicked() {
        activity.runOnUiThread(new InterstitialClickTask(this));
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        activity.runOnUiThread(new InterstitialCloseTask(this));
    }

    @Override
    public void onVideoCached() {
    }

}
