package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import stubs.Placeholder;

/** Stand-in for the GDT ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class UnifiedInterstitialAD {

    public final Activity activity;
    public final String posId;
    public final UnifiedInterstitialADListener listener;
    public UnifiedInterstitialMediaListener mediaListener;
    public VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD() {
        if ("0".equals(posId)) {
            Placeholder.post(() -> listener.onNoAD(AdError.noAd()));
            return;
        }
        Placeholder.post(() -> {
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    /** The full-screen kind is a video ad. */
    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        open(activity, "GDT interstitial", null);
    }

    public void showFullScreenAD(Activity activity) {
        open(activity, "GDT video", mediaListener);
    }

    /**
     * Unlike the GDT SDK, this stub plays no video and ignores the video option: opened, exposure
     * and, for the full-screen kind, video start and complete fire together once shown.
     */
    private void open(Activity activity, String word, UnifiedInterstitialMediaListener media) {
        Placeholder.dialog(activity, word, Placeholder.GDT, () -> {
            listener.onADOpened();
            listener.onADExposure();
            if (media != null) {
                media.onVideoStart();
                media.onVideoComplete();
            }
        }, listener::onADClicked, listener::onADClosed);
    }
}
