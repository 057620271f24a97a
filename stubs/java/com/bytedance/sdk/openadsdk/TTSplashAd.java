package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stubs.Placeholder;

/** Stand-in for the CSJ ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class TTSplashAd {

    public View splashView;
    public AdInteractionListener listener;

    public TTSplashAd(Context context) {
        splashView = Placeholder.view(context, "CSJ splash", Placeholder.CSJ, () -> {
            listener.onAdShow(splashView, 1);
            // Ends after a fixed SPLASH_MILLIS delay; onAdSkip is never called in this stub.
            Placeholder.postDelayed(listener::onAdTimeOver, Placeholder.SPLASH_MILLIS);
        }, () -> listener.onAdClicked(splashView, 1));
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
