package com.kwad.sdk.api;

import android.app.Activity;

import stubs.Placeholder;

/** Stand-in for the Kuaishou ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class KsRewardVideoAd {

    public RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        Placeholder.dialog(activity, "Kuaishou reward video", Placeholder.KUAISHOU, () -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            // In this stub the reward is verified on show, right after start and end, and the play
            // config is ignored.
            listener.onRewardVerify();
        }, () -> listener.onAdClicked(), () -> listener.onPageDismiss());
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
