package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stubs.Placeholder;

/** Stand-in for the CSJ ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class TTAdNative {

    public static final int NO_AD = 20001;

    public final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * In this stub the timeout argument is ignored and onTimeout is never called, whereas the real
     * SDK reports a timeout when loading exceeds it.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        Placeholder.post(slot.hasNoAd() ? () -> listener.onError(NO_AD, "no ad")
                : () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "CSJ banner");
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "CSJ interstitial");
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "CSJ feed");
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "CSJ draw video");
    }

    /**
     * Makes no request: in this stub a code id of "0" always fails with NO_AD and any other yields
     * exactly adCount ads, whereas the real SDK's fill comes from the server and may be smaller.
     */
    private void loadExpress(AdSlot slot, NativeExpressAdListener listener, String word) {
        Placeholder.post(slot.hasNoAd() ? () -> listener.onError(NO_AD, "no ad") : () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, word, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        Placeholder.post(slot.hasNoAd() ? () -> listener.onError(NO_AD, "no ad") : () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        Placeholder.post(slot.hasNoAd() ? () -> listener.onError(NO_AD, "no ad") : () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.rewardName, slot.rewardAmount));
            listener.onRewardVideoCached();
        });
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        Placeholder.post(slot.hasNoAd() ? () -> listener.onError(NO_AD, "no ad") : () -> {
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeAd());
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }
}
