package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import stubs.Placeholder;

/** Stand-in for the GDT ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class SplashAD {

    public final Activity activity;
    public final String posId;
    public final SplashADListener listener;

    /**
     * This stub ignores fetchDelay, which GDT uses as its fetch timeout, never calls onADTick, and
     * fixes expiry at thirty minutes.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if ("0".equals(posId)) {
            Placeholder.post(() -> listener.onNoAD(AdError.noAd()));
            return;
        }
        Placeholder.post(() -> {
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            container.addView(Placeholder.view(activity, "GDT splash", Placeholder.GDT, () -> {
                listener.onADPresent();
                listener.onADExposure();
                Placeholder.postDelayed(listener::onADDismissed, Placeholder.SPLASH_MILLIS);
            }, listener::onADClicked), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        });
    }
}
