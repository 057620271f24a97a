package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import stubs.Placeholder;

/** Stand-in for the CSJ ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class TTNativeExpressAd {

    public final String word;
    public final AdSlot slot;
    public View expressView;
    public ExpressAdInteractionListener listener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    public ExpressVideoAdListener videoListener;

    public TTNativeExpressAd(Context context, String word, AdSlot slot) {
        this.word = word;
        this.slot = slot;
        expressView = Placeholder.closable(context, word, Placeholder.CSJ, this::shown,
                () -> listener.onAdClicked(expressView, 1), () -> {
                    if (dislikeCallback != null) {
                        dislikeCallback.onSelected(0, "close");
                    }
                });
    }

    private void shown() {
        listener.onAdShow(expressView, 1);
        if (videoListener != null) {
            videoListener.onVideoAdStartPlay();
            videoListener.onVideoAdComplete();
        }
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setVideoAdListener(ExpressVideoAdListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void render() {
        // In this stub, rendering always succeeds at the requested slot size and onRenderFail is
        // never called, whereas the real SDK reports the rendered size or a failure.
        Placeholder.post(() -> listener.onRenderSuccess(expressView, slot.expressViewWidth, slot.expressViewHeight));
    }

    /** An interstitial shows in a dialog; dismissing it closes the ad. */
    public void showInteractionExpressAd(Activity activity) {
        Placeholder.dialog(activity, word, Placeholder.CSJ, () -> listener.onAdShow(expressView, 1),
                () -> listener.onAdClicked(expressView, 1), () -> {
                    if (listener instanceof AdInteractionListener) {
                        ((AdInteractionListener) listener).onAdDismiss();
                    }
                });
    }

    /**
     * Empty in this stub, as is setCanInterruptVideoPlay; the real SDK releases the ad here.
     */
    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
