/*
 * Wraps the Kuaishou ad SDK. It initializes the SDK, then requests splash, feed, draw, native,
 * full-screen video and reward video ads by a numeric code position id. Each SDK callback is
 * turned into calls on the app's JY listeners, plus an AdCallback that is told about failures. A
 * single lazily created instance keeps the most recently loaded reward ad and full-screen ad, so
 * that a load made in deferred mode can be played later through the matching show method. Many
 * callbacks are posted to the activity's UI thread before they reach listeners. Tracking goes to
 * TrackingReporter: reportMeta when ad data arrives, reportShow when an ad is clicked, and
 * reportCache when an ad is shown or rendered.
 */
package ad.kuaishou;

import ad.sdk.core.util.AdLog;
import ad.sdk.core.util.EventStats;
import ad.sdk.core.util.ExtraParams;
import sdk.ad.core.base.config.AdConfig;
import app.ad.report.ClickInfoBuilder;
import app.ad.report.TrackingReporter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jy.jysdk.JYDrawInformationListener;
import com.jy.jysdk.JYInformationListener;
import com.jy.jysdk.JYListener;
import com.jy.jysdk.JYVideoListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a process-wide holder. The two stored video ads live on the single instance, so a load
 * and its later show must go through the same object returned by getInstance.
 */
public class KuaishouAdManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static KuaishouAdManager instance;
    public final String tag = "KSManager";
    /**
     * Set by each successful loadRewardVideo response and replaced on every later one. It stays
     * null until the first successful load, and showRewardVideo reads it.
     */
    public KsRewardVideoAd rewardVideoAd;

    /**
     * Set by each successful loadFullScreenVideo response, replacing the previous ad, and read by
     * showFullScreenVideo.
     */
    public KsFullScreenVideoAd fullScreenVideoAd;

    /**
     * Lazily builds the instance on first use. Every later call returns that same object.
     */
    public static KuaishouAdManager getInstance() {
        if (instance == null) {
            instance = new KuaishouAdManager();
        }
        return instance;
    }

    /**
     * Plays the stored reward ad with a default play config. If no reward ad has loaded yet, it
     * only logs and returns. This is the way to play an ad loaded by loadRewardVideo with a mode
     * other than 0.
     */
    public void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null) {

            rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
        }else {
            AdLog.info("", "bShowRewardVideoAd error");
        }
    }

    /**
     * 初始化广告SDK
     */
    public void init(Context context, String appId) {

        //初始化快手SDK
        boolean isInit = KsAdSDK.init(context, new SdkConfig.Builder().appId(appId)
                .showNotification(true).debug(true).build());

        // The init result is only logged. Nothing here records it or blocks later loads when it is
        // false.
        if (isInit) {
            AdLog.info( "initInfo","快手初始化成功");
        } else {
            AdLog.info( "initerror","快手初始化失败");
        }
    }

    /**
     * 加载信息流广告
     */
    public void loadConfigFeed(Activity activity, AdConfig adConfig, String posId, int adNum, JYInformationListener listener, AdCallback callback) {
        // The position id comes from the config's slot, not from the posId argument, which is only
        // passed on to bindFeedAd. A non-numeric slot id throws NumberFormatException before any
        // request is sent; for example "1001" becomes 1001L.
        final long slotPosId = Long.parseLong(adConfig.getSlot().getPosid());
        // Asks the SDK for up to adNum config-feed ads for that position.
        KsAdSDK.getLoadManager().loadConfigFeedAd(new KsScene.Builder(slotPosId).adNum(adNum).build(),
                new KsLoadManager.FeedAdListener() {
                    @Override
                    public void onError(int code, String msg) {

                        // Errors are logged with a K prefix on the code, so code 5 with message
                        // "x" logs "code:K5---message:x". They are then reported through
                        // callback.onFail on the UI thread.
                        activity.runOnUiThread(() -> {
                            AdLog.error( "showInformationError","code:K" + code + "---message:" + msg);
                            callback.onFail();
                        });
                    }

                    @Override
                    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                        // Feed views are built against the activity. If the activity is gone or
                        // finishing, the response is dropped and reported as a failure.
                        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                            callback.onFail();
                            return;
                        }

                        // A null or empty response counts as a failure, in the same way as an SDK
                        // error.
                        if (list == null || list.size() == 0) {
                            AdLog.error( "showInformationError","code:K  获取广告数量为0");
                            callback.onFail();
                            return;
                        }
                        ArrayList<View> feedViews = new ArrayList<>();
                        // Builds one view per ad in response order and tags it with its index as a
                        // string ("0", "1", and so on). Each view is bound to its ad's click, show
                        // and dislike events before it is collected.
                        for (int i = 0; i < list.size(); i++) {
                            View feedView = list.get(i).getFeedView(activity);
                            feedView.setTag("" + i);
                            bindFeedAd(adConfig, activity, posId, adConfig.getExtra(), feedView, list.get(i), listener);
                            feedViews.add(feedView);
                        }
                        // All views are handed over in one call, and only after every ad has been
                        // bound.
                        listener.loadSuccess(feedViews);
                    }
                });
    }

    /**
     * 加载原生广告
     */
    public void loadNativeAd(Activity activity, String posId, String videoOrSize, String extra, int adNum, JYDrawInformationListener listener, AdCallback callback) {
        // posId is used as the long code position id, so it must parse as a number.
        KsScene scene = new KsScene.Builder(Long.valueOf(posId)) //代码位id，长整型
                .adNum(adNum) // 请求广告数量
                .build();
        // The native load reports only errors. Here the error is passed to callback.onFail
        // directly, without posting to the UI thread.
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Code and message are joined with no separator, so code 5 with message "x" ends
                // in "5x".
                AdLog.error( "showDrawError","code: K广告数据请求失败" + code + msg);
                callback.onFail();
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> ksNativeAdList) {

            }
        });
    }


    /**
     * 加载开屏广告
     */
    public void loadSplash(FragmentActivity activity, ViewGroup drawContentView, AdConfig adConfig, JYListener listener, AdCallback callback) {

        // The splash position id comes from the config's slot and must be numeric, or parsing
        // throws before the request.
        long posid = Long.parseLong(adConfig.getSlot().getPosid());
        KsScene scene = new KsScene.Builder(posid).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                // A missing splash ad is treated as a failure and reported on the UI thread.
                if (ksSplashScreenAd == null) {
                    activity.runOnUiThread(() -> callback.onFail());
                    return;
                }

                //上报 SDK数据请求
                TrackingReporter.getInstance().reportMeta(adConfig, ClickInfoBuilder.buildClickInfo(drawContentView));

                // The SDK provides the splash as a fragment. The interaction listener attached
                // here forwards its events to the JY listener on the UI thread.
                Fragment fragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                        // Clicks are reported through reportShow before the listener hears of
                        // them. The reward and feed click paths use the same call.
                        activity.runOnUiThread(() -> {

                            //上报 点击
                            TrackingReporter.getInstance().reportShow(adConfig, ClickInfoBuilder.buildClickInfo(drawContentView));

                            listener.onClick();

                        });
                    }

                    @Override
                    public void onAdShowError(int i, String s) {
                        activity.runOnUiThread(() -> {
                            AdLog.error( "splashError","开屏广告显示错误" + i + " extra " + s);
                            // The error code is passed on with a K prefix, so SDK code 3 reaches
                            // the listener as "K3".
                            listener.onError("K" + i, s);
                        });
                    }

                    @Override
                    public void onAdShowStart() {
                        activity.runOnUiThread(() -> {
                            //展示回调
                            listener.onShow();
                        });
                    }

                    // Both a normal end and a skip (below) become onClose, so the listener cannot
                    // tell them apart.
                    @Override
                    public void onAdShowEnd() {
                        activity.runOnUiThread(() -> {
                            listener.onClose();
                        });
                    }

                    @Override
                    public void onSkippedAd() {
                        activity.runOnUiThread(() -> {
                            listener.onClose();
                        });
                    }
                });
                //上报 广告请求到渲染成功的回调
                TrackingReporter.getInstance().reportCache(adConfig, ClickInfoBuilder.buildClickInfo(drawContentView));

                // Puts the splash fragment into the container found by drawContentView's view id.
                // That view must have an id that belongs to this activity's layout.
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(drawContentView.getId(), fragment)
                        .commit();

            }

            @Override
            public void onError(int i, String s) {
                activity.runOnUiThread(() -> {
                    // The fixed text gives, for code 5 and message "x", the log
                    // "code:K5---code:message:x".
                    AdLog.error( "showSplashError","code:K" + i + "---code:" + "message:" + s);
                    callback.onFail();
                });
            }
        });
    }

    /**
     * 加载全屏广告
     */
    public void loadFullScreenVideo(Activity activity, String adTag, String codeId, String eventPrefix, int autoLoad, JYVideoListener listener, AdCallback callback) {
        // codeId is parsed as the code position id and must be numeric.
        long posId = Long.parseLong(codeId);
        // codeId is parsed here; a non-numeric value throws before the request is made.
        KsScene scene = new KsScene.Builder(posId).build();//代码位id，长整型
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {

            //错误回调
            @Override
            public void onError(int i, String s) {
                activity.runOnUiThread(() -> {
                    AdLog.error( "showFullVideoError","code:K" + i + "---code:" + "message:" + s);
                    callback.onFail();
                });
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ksLoadDataList) {
                // Only the first ad in the list is used. A null or empty list calls neither the
                // listener nor the callback.
                if (ksLoadDataList != null && ksLoadDataList.size() > 0) {
                    // Stored so that showFullScreenVideo can play it later when autoLoad is not 0.
                    fullScreenVideoAd = ksLoadDataList.get(0);

                    fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            activity.runOnUiThread(() -> {
                                listener.onClick();
                            });
                        }

                        @Override
                        public void onPageDismiss() {
                            activity.runOnUiThread(() -> {
                                // The full-screen path passes an empty string to onClose and
                                // onVideoEnd, whereas the reward path passes a request id.
                                listener.onClose("");
                            });
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            activity.runOnUiThread(() -> {
                                listener.onVideoEnd("");
                            });
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            activity.runOnUiThread(() -> {
                                // The second error int is logged in the message slot. Playback
                                // errors are reported through callback.onFail.
                                AdLog.error( "showFullVideoError","code:K" + i + "---code:" + "message:" + i1);
                                callback.onFail();
                            });
                        }

                        @Override
                        public void onVideoPlayStart() {

                            activity.runOnUiThread(() -> {
                                listener.onShow();
                            });

                        }

                        @Override
                        public void onSkippedVideo() {

                        }

                    });
                    // With autoLoad 0 the ad plays at once. Any other value records the event
                    // eventPrefix + "_load" tagged "kuaishou" (for example "home" gives
                    // "home_load") and signals onLoad so the ad can be shown later.
                    if (autoLoad == 0) {
                        fullScreenVideoAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
                    } else {
                        EventStats.getInstance().onEvent(eventPrefix + "_load", "kuaishou");
                        listener.onLoad();
                    }
                }
            }
        });
    }

    /**
     * Expects fullScreenVideoAd to have been set by a successful loadFullScreenVideo. It always
     * plays with a default play config.
     */
    public void showFullScreenVideo(Activity activity) {
        fullScreenVideoAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }


    /**
     * 加载激励视频广告
     */
    public void loadRewardVideo(Activity activity, boolean verify, AdConfig adConfig, int mode, JYVideoListener listener, AdCallback callback) {
        // The reward position id comes from the config's slot and must be numeric.
        long posId = Long.parseLong(adConfig.getSlot().getPosid());
        KsScene scene = new KsScene.Builder(posId).build();//代码位id，长整型

        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            //错误回调
            @Override
            public void onError(int i, String s) {
                activity.runOnUiThread(() -> {
                    AdLog.error( "showRewardVideoError","code:K" + i + "---code:" + "message:" + s);
                    callback.onFail();
                });
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> rewardVideoAdList) {

                // As in the full-screen path, only the first ad is used. A null or empty list
                // produces no callback of any kind.
                if (rewardVideoAdList != null && rewardVideoAdList.size() > 0) {
                    //上报 SDK拉取数据
                    TrackingReporter.getInstance().reportMeta(adConfig, ClickInfoBuilder.buildClickInfo(null));

                    // Kept on the instance so that showRewardVideo can play it when mode is not 0.
                    rewardVideoAd = rewardVideoAdList.get(0);

                    rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            activity.runOnUiThread(() -> {
                                //上报 点击
                                TrackingReporter.getInstance().reportShow(adConfig, ClickInfoBuilder.buildClickInfo(null));

                                listener.onClick();
                            });
                        }

                        @Override
                        public void onPageDismiss() {
                            activity.runOnUiThread(() -> {
                                // The close and video-end events both carry the requestId value
                                // read from ExtraParams at the moment the event fires.
                                listener.onClose(ExtraParams.get("requestId"));
                            });
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            activity.runOnUiThread(() -> {

                                AdLog.error( "showRewardVideoError","code:K" + i + "---code:" + "message:" + i1);
                                callback.onFail();
                            });
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            activity.runOnUiThread(() -> {
                                listener.onVideoEnd(ExtraParams.get("requestId"));
                            });
                        }

                        @Override
                        public void onVideoPlayStart() {
                            // The render report is sent when playback starts, just before onShow.
                            activity.runOnUiThread(() -> {
                                //上报 广告请求到渲染成功的回调
                                TrackingReporter.getInstance().reportCache(adConfig, ClickInfoBuilder.buildClickInfo(null));

                                listener.onShow();
                            });
                        }

                        @Override
                        public void onRewardVerify() {

                        }
                    });

                    // When mode is 0 the ad plays as soon as it loads. Any other value only
                    // signals onLoad, and the stored ad is played later through showRewardVideo.
                    if (mode == 0) {
                        rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
                    } else {
                        listener.onLoad();
                    }
                }
            }
        });

    }

    /**
     * 加载信息流广告
     */
    public void loadFeed(Activity activity, AdConfig adConfig, String posId, int adNum, JYInformationListener listener, AdCallback callback) {
        // Same flow as loadConfigFeed: slot id parsing, a live-activity check, an empty-list
        // failure, and building and binding indexed views. It differs in calling loadFeedAd and in
        // sending reportMeta once ads arrive, before the views are built.
        final long slotPosId = Long.parseLong(adConfig.getSlot().getPosid());
        KsAdSDK.getLoadManager().loadFeedAd(new KsScene.Builder(slotPosId).adNum(adNum).build(),
                new KsLoadManager.FeedAdListener() {
                    @Override
                    public void onError(int code, String msg) {

                        // SDK errors are logged with the K prefix and passed to callback.onFail on
                        // the UI thread.
                        activity.runOnUiThread(() -> {
                            AdLog.error( "showInformationError","code:K" + code + "---message:" + msg);
                            callback.onFail();
                        });
                    }

                    @Override
                    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                        // If the activity is gone, no views are built and the response is reported
                        // as a failure.
                        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                            callback.onFail();
                            return;
                        }

                        if (list == null || list.size() == 0) {
                            AdLog.error( "showInformationError","code:K  获取广告数量为0");
                            callback.onFail();
                            return;
                        }

                        //上报 SDK数据请求
                        TrackingReporter.getInstance().reportMeta(adConfig, ClickInfoBuilder.buildClickInfo(null));

                        ArrayList<View> feedViews = new ArrayList<>();
                        // Each view is tagged with its index and bound through bindFeedAd before
                        // it is added, in response order.
                        for (int i = 0; i < list.size(); i++) {
                            View feedView = list.get(i).getFeedView(activity);
                            feedView.setTag("" + i);
                            bindFeedAd(adConfig, activity, posId, adConfig.getExtra(), feedView, list.get(i), listener);
                            feedViews.add(feedView);
                        }
                        listener.loadSuccess(feedViews);
                    }
                });
    }

    /**
     * 加载draw广告
     */
    public void loadDraw(Activity activity, String posId, String ecpm, String videoOrSize, int adNum, JYDrawInformationListener listener, AdCallback callback) {
        // posId is parsed as the long code position id and must be numeric.
        KsAdSDK.getLoadManager().loadDrawAd(new KsScene.Builder(Long.valueOf(posId)) //代码位id，长整型
                        .adNum(adNum)
                        .build(),
                new KsLoadManager.DrawAdListener() {
                    // Draw load errors go straight to callback.onFail, without posting to the UI
                    // thread.
                    @Override
                    public void onError(int code, String msg) {
                        AdLog.error("showDrawError", "code: K广告数据请求失败" + code + msg);
                        callback.onFail();
                    }

                    @Override
                    public void onDrawAdLoad(@Nullable List<KsDrawAd> loadDataList) {

                        // Views are built only if the list is non-empty and its first entry is
                        // non-null. Otherwise the empty result is only logged, and the callback is
                        // not told.
                        if (loadDataList != null && !loadDataList.isEmpty() && loadDataList.get(0) != null) {
                            ArrayList<View> drawViews = new ArrayList<>();
                            for (KsDrawAd drawMaterial : loadDataList) {
                                // One draw view is built per ad, and its listener is attached in
                                // the same pass. The views reach loadSuccess in response order.
                                View drawView = drawMaterial.getDrawView(activity);
                                drawViews.add(drawView);
                                // Apart from a playback error, these interaction callbacks call
                                // the listener directly on whatever thread the SDK uses.
                                drawMaterial.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        // A tag is set only when the view has none yet.
                                        if (drawView.getTag() == null) {
                                            drawView.setTag("asdfasfd");
                                        }
                                        listener.onAdClicked(drawMaterial.getDrawView(activity));
                                    }

                                    @Override
                                    public void onAdShow() {
                                        listener.onAdShow(drawMaterial.getDrawView(activity));
                                    }

                                    @Override
                                    public void onVideoPlayStart() {
                                        listener.onVideoAdStartPlay();
                                    }

                                    @Override
                                    public void onVideoPlayError() {
                                        // A playback error is the only draw event posted to the UI
                                        // thread, and it is reported as a failure.
                                        activity.runOnUiThread(() -> {
                                            AdLog.error("showDrawFeed_onError", "code:K 视频播放错误");
                                            callback.onFail();
                                        });
                                    }

                                    @Override
                                    public void onVideoPlayResume() {
                                        listener.onVideoAdContinuePlay();
                                    }

                                    @Override
                                    public void onVideoPlayPause() {
                                        listener.onVideoAdPaused();
                                    }

                                    @Override
                                    public void onVideoPlayEnd() {
                                        listener.onVideoAdComplete();
                                    }
                                });
                            }
                            // The whole list of views is delivered once, after every ad has a
                            // listener attached.
                            listener.loadSuccess(drawViews);
                        } else {
                            AdLog.error("showDrawError", "code: K广告数据为空");
                        }

                    }
                });

    }

    /**
     * 绑定广告点击监听
     */
    public final void bindFeedAd(AdConfig adConfig, Activity activity, String posId,
                            String extra, View convertView, KsFeedAd feedAd, JYInformationListener listener) {

        // Attaches one listener per feed ad. Each event passes convertView so the JY listener can
        // tell which of several views it concerns.
        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {

                // The click is reported through reportShow with null click info, then forwarded
                // with the view, on the UI thread.
                activity.runOnUiThread(() -> {
                    //上报 点击
                    TrackingReporter.getInstance().reportShow(adConfig, ClickInfoBuilder.buildClickInfo(null));
                    listener.onClick(convertView);
                });
            }

            @Override
            public void onAdShow() {

                // Display of the ad is recorded with reportCache before onShow.
                activity.runOnUiThread(() -> {
                    //上报 广告请求到渲染成功的回调
                    TrackingReporter.getInstance().reportCache(adConfig, ClickInfoBuilder.buildClickInfo(null));

                    listener.onShow(convertView);
                });
            }

            @Override
            public void onDislikeClicked() {

                // A dislike tap is forwarded as onClose for this view; no tracking report is sent
                // for it.
                activity.runOnUiThread(() -> {
                    listener.onClose(convertView);
                });
            }
        });
    }

}
