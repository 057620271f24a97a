package com.kwad.sdk.api;

import android.app.Activity;

import stubs.Placeholder;

/** Stand-in for the Kuaishou ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class KsFullScreenVideoAd {

    public FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is ignored, and start and end fire together as soon as the dialog shows.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        Placeholder.dialog(activity, "Kuaishou full-screen video", Placeholder.KUAISHOU, () -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
        }, () -> listener.onAdClicked(), () -> listener.onPageDismiss());
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
