package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stubs.Placeholder;

/** Stand-in for the CSJ ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class TTFullScreenVideoAd {

    public FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        // Show and completion fire together when the dialog appears; no video plays in this stub.
        Placeholder.dialog(activity, "CSJ full-screen video", Placeholder.CSJ, () -> {
            listener.onAdShow();
            listener.onVideoComplete();
        }, () -> listener.onAdVideoBarClick(), () -> listener.onAdClose());
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
