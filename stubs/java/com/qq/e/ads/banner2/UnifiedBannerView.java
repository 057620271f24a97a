/*
 * This stub ignores the seconds and never refreshes the banner; the GDT SDK reloads it at that
 * interval.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import stubs.Placeholder;

/** Stand-in for the GDT ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class UnifiedBannerView extends FrameLayout {

    public final String posId;
    public final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if ("0".equals(posId)) {
            Placeholder.post(() -> listener.onNoAD(AdError.noAd()));
            return;
        }
        addView(Placeholder.closable(getContext(), "GDT banner", Placeholder.GDT, listener::onADExposure, listener::onADClicked, () -> {
            removeAllViews();
            listener.onADClosed();
        }));
        Placeholder.post(listener::onADReceive);
    }

    public void setRefresh(int seconds) {
    }
}
