package com.qq.e.ads.rewardvideo;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import stubs.Placeholder;

/** Stand-in for the GDT ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class RewardVideoAD {

    public final Activity activity;
    public final String posId;
    public final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if ("0".equals(posId)) {
            Placeholder.post(() -> listener.onError(AdError.noAd()));
            return;
        }
        Placeholder.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        // Unlike GDT, which rewards only after playback, this stub completes and rewards as soon
        // as it is shown.
        Placeholder.dialog(activity, "GDT reward video", Placeholder.GDT, () -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward();
        }, listener::onADClick, listener::onADClose);
    }
}
