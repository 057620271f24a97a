package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stubs.Placeholder;

/** Stand-in for the CSJ ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class TTRewardVideoAd {

    public final String rewardName;
    public final int rewardAmount;
    public RewardAdInteractionListener listener;

    public TTRewardVideoAd(String rewardName, int rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Placeholder.dialog(activity, "CSJ reward video", Placeholder.CSJ, () -> {
            listener.onAdShow();
            listener.onVideoComplete();
            // Grants the slot's reward, always verified, as soon as the dialog shows; the real SDK
            // verifies after playback.
            listener.onRewardVerify(true, rewardAmount, rewardName);
        }, () -> listener.onAdVideoBarClick(), () -> listener.onAdClose());
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
