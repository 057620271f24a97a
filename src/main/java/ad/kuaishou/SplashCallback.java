/*
 * Listens for the splash ad shown by GdtAds.showSplashAd and keeps the caller's listener,
 * callback, config and container. It posts dismiss, no-ad, present and click events to the UI
 * thread as dedicated tasks. Only the loaded event is handled inline; it sends the meta report
 * with click info built from the container. Tick and exposure events are ignored, so the show
 * signal comes from present.
 */
package ad.kuaishou;

import sdk.ad.core.base.config.AdConfig;
import app.ad.report.ClickInfoBuilder;
import app.ad.report.TrackingReporter;

import android.app.Activity;
import android.view.ViewGroup;

import com.jy.jysdk.JYListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashCallback implements SplashADListener {

    public final GdtAds gdtAds;
    public final Activity activity;
    public final JYListener listener;
    public final AdCallback callback;
    public final AdConfig config;
    public final ViewGroup container;


    public SplashCallback(GdtAds gdtAds, Activity activity, JYListener listener, AdCallback callback, AdConfig config, ViewGroup container) {
        this.gdtAds = gdtAds;
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
        this.config = config;
        this.container = container;
    }

    @Override
    public void onADDismissed() {
        activity.runOnUiThread(new SplashDismissTask(this));
    }

    @Override
    public void onNoAD(AdError adError) {
        activity.runOnUiThread(new SplashErrorTask(this, adError));
    }

    @Override
    public void onADPresent() {
        activity.runOnUiThread(new SplashPresentTask(this));

    }

    /**
     * Not posted to the UI thread; the meta report is its only action, and the listener gets no
     * event.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        TrackingReporter.getInstance().reportMeta(config, ClickInfoBuilder.buildClickInfo(container));
    }

    @Override
    public void onADClicked() {
        activity.runOnUiThread(new SplashClickTask(this));
    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onADExposure() {

    }


}
