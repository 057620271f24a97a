package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubs.Placeholder;

/** Stand-in for the Kuaishou ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class KsLoadManager {

    public static final int NO_AD = 40003;

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (scene.posId == 0) {
            Placeholder.post(() -> listener.onError(NO_AD, "no ad"));
            return;
        }
        Placeholder.post(() -> listener.onSplashScreenAdLoad(new KsSplashScreenAd()));
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        loadConfigFeedAd(scene, listener);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (scene.posId == 0) {
            Placeholder.post(() -> listener.onError(NO_AD, "no ad"));
            return;
        }
        List<KsFeedAd> ads = list(scene.adNum, KsFeedAd::new);
        Placeholder.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (scene.posId == 0) {
            Placeholder.post(() -> listener.onError(NO_AD, "no ad"));
            return;
        }
        List<KsNativeAd> ads = list(scene.adNum, KsNativeAd::new);
        Placeholder.post(() -> listener.onNativeAdLoad(ads));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (scene.posId == 0) {
            Placeholder.post(() -> listener.onError(NO_AD, "no ad"));
            return;
        }
        List<KsDrawAd> ads = list(scene.adNum, KsDrawAd::new);
        Placeholder.post(() -> listener.onDrawAdLoad(ads));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (scene.posId == 0) {
            Placeholder.post(() -> listener.onError(NO_AD, "no ad"));
            return;
        }
        List<KsFullScreenVideoAd> ads = list(1, KsFullScreenVideoAd::new);
        Placeholder.post(() -> listener.onFullScreenVideoAdLoad(ads));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (scene.posId == 0) {
            Placeholder.post(() -> listener.onError(NO_AD, "no ad"));
            return;
        }
        List<KsRewardVideoAd> ads = list(1, KsRewardVideoAd::new);
        Placeholder.post(() -> listener.onRewardVideoAdLoad(ads));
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
