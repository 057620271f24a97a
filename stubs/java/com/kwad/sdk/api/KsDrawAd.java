package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stubs.Placeholder;

/** Stand-in for the Kuaishou ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class KsDrawAd {

    public View drawView;
    public AdInteractionListener listener;

    /** A draw ad is a video that plays through once it is on screen. */
    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = Placeholder.view(context, "Kuaishou draw video", Placeholder.KUAISHOU, () -> {
                listener.onAdShow();
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
            }, () -> listener.onAdClicked());
        }
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayError();

        void onVideoPlayResume();

        void onVideoPlayPause();

        void onVideoPlayEnd();
    }
}
