package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubs.Placeholder;

/** Stand-in for the Kuaishou ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class KsLoadManager {

    public static final int NO_AD = 40003;

    /**
     * Makes no request in this stub: a posId of 0 always fails with NO_AD, and any other succeeds
     * with adNum ads for list loads and exactly one for full-screen and reward video, whereas the
     * real SDK's result depends on the server.
     */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        Placeholder.post(scene.posId == 0 ? () -> listener.onError(NO_AD, "no ad")
                : () -> listener.onSplashScreenAdLoad(new KsSplashScreenAd()));
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        loadConfigFeedAd(scene, listener);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        Placeholder.post(scene.posId == 0 ? () -> listener.onError(NO_AD, "no ad")
                : () -> listener.onFeedAdLoad(list(scene.adNum, KsFeedAd::new)));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        Placeholder.post(scene.posId == 0 ? () -> listener.onError(NO_AD, "no ad")
                : () -> listener.onNativeAdLoad(list(scene.adNum, KsNativeAd::new)));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        Placeholder.post(scene.posId == 0 ? () -> listener.onError(NO_AD, "no ad")
                : () -> listener.onDrawAdLoad(list(scene.adNum, KsDrawAd::new)));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        Placeholder.post(scene.posId == 0 ? () -> listener.onError(NO_AD, "no ad")
                : () -> listener.onFullScreenVideoAdLoad(list(1, KsFullScreenVideoAd::new)));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        Placeholder.post(scene.posId == 0 ? () -> listener.onError(NO_AD, "no ad")
                : () -> listener.onRewardVideoAdLoad(list(1, KsRewardVideoAd::new)));
    }

    private static <T> List<T> list(int count, Supplier<T> ad) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(ad.get());
        }
        return ads;
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }
}
