/*
 * Wraps the TTAdSdk ad library for an Android app: it sets the library up once, then loads splash,
 * banner, interstitial, full-screen video, rewarded video, feed, draw feed and native ads and
 * passes their events on to the app's JY listeners and AdCallback. Each load method builds an
 * AdSlot from the position id and sizes, creates a TTAdNative for the activity and registers a
 * load listener. On success it mostly checks that the activity is still alive, reports to
 * TrackingReporter, then binds one of the bind methods' interaction listeners before it renders or
 * shows the ad. Load errors, timeouts and a finished activity usually end in callback.onFail, and
 * most event forwarding is posted to the UI thread with runOnUiThread. Full-screen and rewarded
 * ads loaded with a non-zero type are kept in the public fields fullScreenVideoAd and
 * rewardVideoAd until a later show call, so that state lives on the shared object returned by
 * getInstance.
 */
package ad.kuaishou;

import ad.NativeAdCallback;
import sdk.ad.core.base.config.AdConfig;
import app.ad.report.ClickInfoBuilder;
import app.ad.report.TrackingReporter;
import app.session.SessionManager;
import ad.sdk.core.util.AdLog;
import ad.sdk.core.util.DensityUtils;
import ad.sdk.core.util.EventStats;
import ad.sdk.core.util.ExtraParams;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFileProvider;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.jy.jysdk.JYDrawInformationListener;
import com.jy.jysdk.JYInformationListener;
import com.jy.jysdk.JYListener;
import com.jy.jysdk.JYVideoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲广告加载器
 */
public class AdLoader {
    /**
     * Shared object handed out by getInstance; it is public and static, and the stored-ad fields
     * below live on whichever object it holds.
     */
    public static AdLoader instance;

    /**
     * Creates the object on the first call and returns that same object afterwards, so an ad
     * stored by one caller's load can be shown by another caller's show call.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    /**
     * Stays null until loadRewardVideoAd gets an ad with a non-zero type, and is overwritten by
     * each later such load; showRewardVideo reads it.
     */
    public TTRewardVideoAd rewardVideoAd;

    /**
     * Shows the ad stored by loadRewardVideoAd when that was called with a non-zero type; without
     * one, this only logs a warning. rewardVideoAd is not reset after showing.
     */
    public void showRewardVideo(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        } else {
            AdLog.warn("", "bShowRewardVideoAd error");
        }
    }

    /**
     * 初始化穿山甲
     *
     * @param context        上下文
     * @param appId 穿山甲id
     */
    public void init(Context context, String appId) {
        // 穿山甲
        TTAdSdk.init(context, //SDK初始化
                new TTAdConfig.Builder()
                        .appId(appId) // 穿山甲id
                        .useTextureView(false) //默认使用SurfaceView播放视频广告
                        .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()) // app的名字
                        .titleBarTheme(1) //落地页主题
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(false)
                        .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                        .supportMultiProcess(true) //是否支持多进程
                        .needClearTaskReset()
                        .build());
        // Logged after TTAdSdk.init returns with the configuration built above, whose app name is
        // the application label read through the PackageManager. Every load method below takes its
        // TTAdNative from TTAdSdk.getAdManager(), which follows this setup.
        AdLog.info("MUInit", "初始化穿山甲完成");
    }

    /**
     * 检查穿山甲的TTFileProvider配置是否正确
     *
     * @return boolean
     */
    public boolean checkFileProvider(Context context, File file) {
        try {
            // Resolves a Uri through the provider whose authority is the package name plus
            // ".TTFileProvider", so the manifest entry must use exactly that authority. Only
            // whether the call throws matters here, and the Uri itself is discarded.
            TTFileProvider.getUriForFile(context, context.getPackageName() + ".TTFileProvider", file);
            return true;
        } catch (Exception e) {
            // Any exception from the lookup becomes false with an error log rather than
            // propagating, so callers must check the return value to notice a misconfigured
            // provider.
            AdLog.error("initError", "请检查穿山甲需要配置的TTFileProvider是否正确");
            return false;
        }
    }

    //--------------------------------------开屏------------------------------------------------------
    public void loadSplashAd(Activity activity, AdConfig position, ViewGroup wrap, JYListener listener, AdCallback callback) {
        // A wrap that has not been laid out yet reports 0, so the screen size from SessionManager
        // stands in for it. For example, a wrap measuring 1080 x 0 px requests an image of 1080 x
        // SessionManager.screenHeight.
        final int height = wrap.getHeight() != 0 ? wrap.getHeight() : SessionManager.screenHeight;
        final int width = wrap.getWidth() != 0 ? wrap.getWidth() : SessionManager.screenWidth;
        // 构造请求参数adSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(position.getSlot().getPosid())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height) //拉取广告图片的尺寸，单位px
                .build();
        // A new TTAdNative is created for each request and bound to the given activity.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // 请求开屏广告
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // Load failure: the activity's UI thread is used to log the code and message and call
            // callback.onFail; the activity reference is used here without the liveness check the
            // success path makes.
            @MainThread
            @Override
            public void onError(int code, String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showSplashError", "code:B" + code + "---message:B" + message);
                        callback.onFail();
                    }
                });
            }

            // Runs without a runOnUiThread hop, so the view work below happens on the thread the
            // library delivers this on, which the annotation marks as the main thread.
            @MainThread
            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                // If the activity was destroyed or is finishing while the request ran, the ad is
                // dropped and only callback.onFail is called; nothing is added to wrap and nothing
                // is reported.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    // The load is reported before the null check on ad, so a null ad is still
                    // reported and then fails.
                    TrackingReporter.getInstance().reportMeta(position, ClickInfoBuilder.buildClickInfo(null));
                    if (ad != null) {
                        View view = ad.getSplashView();
                        //把SplashView 添加到ViewGroup中
                        wrap.removeAllViews();
                        wrap.addView(view);
                        //设置SplashView的交互监听器
                        bindSplashListener(position, activity, ad, listener);
                    } else {
                        AdLog.error("showSplashError", "code:B---message:B穿山甲获取的ad为null");
                        callback.onFail();
                    }
                } else {
                    // Dead activity: the ad is discarded without reaching the listener.
                    callback.onFail();
                }
            }

            // Timeout goes the same way as onError, with a fixed message, so callback.onFail is
            // the single failure signal the caller gets for either case.
            @MainThread
            @Override
            public void onTimeout() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showSplashError", "code:B---message:B穿山甲加载超时");
                        callback.onFail();
                    }
                });
            }
        }, 2000);
    }

    /**
     * Requests one banner express ad for wrap; the view is added to wrap only when
     * bindExpressListener's onRenderSuccess fires, not when the ad is loaded.
     */
    public void loadBannerAd(Activity activity, AdConfig position, ViewGroup wrap,
                             double heightRate, JYListener listener, AdCallback callback) {
        // The width is the wrap's current width converted to dp, and the height follows from
        // heightRate, truncated. For example, if pxToDp turns a 1080 px wrap into 360, a
        // heightRate of 0.25 requests 360 x 90. A wrap not laid out yet gives a width of 0 and so
        // a height of 0, since there is no screen fallback here as in loadSplashAd.
        int width = DensityUtils.pxToDp(activity, wrap.getWidth());
        int height = (int) (width * heightRate);
        // buildBannerSlot fixes the count at one ad and the image size at 640 x 320 px, with the
        // dp sizes computed above as the express view size.
        AdSlot adSlot = buildBannerSlot(position.getSlot().getPosid(), width, height);
        // A fresh TTAdNative bound to the activity is made for this request.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Banner express ads are requested; the outcome arrives in onError or
        // onNativeExpressAdLoad below.
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are logged and turned into callback.onFail on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showBannerError", "code:B" + code + "---message:B" + message);
                        callback.onFail();
                    }
                });
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The ad is used only while the activity is alive; otherwise callback.onFail is
                // called and the ads are left unused.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    // An empty or null list returns with neither listener nor callback called, so
                    // the caller gets no outcome for that request.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // Here the load is reported only after the list is known to be non-empty,
                    // unlike the interstitial path.
                    TrackingReporter.getInstance().reportMeta(position, ClickInfoBuilder.buildClickInfo(null));
                    // The listener is bound before render so that the render result, shows, clicks
                    // and the dislike close all reach wrap, listener and callback.
                    bindExpressListener(position, activity, ads.get(0), wrap, listener, callback);
                    // Only the first ad is rendered; the slot asks for one, so others are not
                    // expected.
                    ads.get(0).render();
                } else {
                    callback.onFail();
                }
            }
        });
    }

    //--------------------------------------插屏------------------------------------------------------
    public void loadInteractionAd(Activity activity, AdConfig position, JYListener listener,
                                  AdCallback callback) {
        // The interstitial width is 80% of the screen width in dp, truncated. For example, if
        // pxToDp turns the screen width into 360, the width is 288 dp.
        double widthRatio = 0.8;
        int widthDp = (int) (DensityUtils.pxToDp(activity, SessionManager.screenWidth) * widthRatio);
        // buildSlot requests one ad with that width and height 0, leaving the height to the ad.
        AdSlot adSlot = buildSlot(position.getSlot().getPosid(), widthDp);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are logged and turned into callback.onFail on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showInsertError", "code:B" + code + "---message:B" + message);
                        callback.onFail();
                    }
                });
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Same liveness guard as the other formats: a destroyed or finishing activity gets
                // callback.onFail.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    // The load is reported before the list is checked, so an empty list is still
                    // reported and then returns with no callback.
                    TrackingReporter.getInstance().reportMeta(position, ClickInfoBuilder.buildClickInfo(null));
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // The interstitial is not placed in any container; bindInteractionListener
                    // pops it up with showInteractionExpressAd once rendering succeeds, so wrap
                    // and the information listener are passed as null.
                    bindInteractionListener(position, activity, ads.get(0), null, listener, null, callback);
                    // render starts the process that ends in onRenderSuccess or onRenderFail in
                    // bindInteractionListener.
                    ads.get(0).render();
                } else {
                    callback.onFail();
                }
            }
        });
    }

    //--------------------------------------全屏-------------------------------------------
    public void loadFullScreenVideoAd(Activity activity, String adTag, String posId, String userId, int type,
                                       JYVideoListener listener, AdCallback callback) {
        // 获取广告
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The full-screen video is requested at the screen width in dp with height 0 and a fixed
        // 1080 x 1920 image size. No reportMeta is sent for this format.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                // 接受的图片大小
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(activity, SessionManager.screenWidth), 0)
                .setOrientation(1)
                .build();
        // Loads the full-screen video for posId; success and failure arrive in the listener below.
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are logged and turned into callback.onFail on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showFullVideoError", "code:B" + code + "---message:B" + message);
                        callback.onFail();
                    }
                });
            }

            // Caching is not awaited: the ad is shown or stored as soon as onFullScreenVideoAdLoad
            // arrives.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                // A destroyed or finishing activity gets callback.onFail and the ad is dropped.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The interaction listener is bound before the ad can show, so onShow
                            // and later events reach the listener; userId is passed in the posId
                            // parameter slot as the code stands.
                            bindFullScreenListener(activity, adTag, userId, ad, listener);
                            // Type 0 plays the video at once; any other type keeps it for
                            // showFullScreenVideoAd and tells the caller it is ready.
                            if (type == 0) {
                                ad.showFullScreenVideoAd(activity);
                            } else {
                                fullScreenVideoAd = ad;
                                // Records a load event whose name is userId followed by "_load",
                                // so a userId of "u1" logs "u1_load".
                                EventStats.getInstance().onEvent(userId + "_load", "chuanshanjia");
                                listener.onLoad();
                            }
                        }
                    });
                } else {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Precondition: loadFullScreenVideoAd has completed with a non-zero type; until then
     * fullScreenVideoAd is null. The field is not reset after showing, so a second call shows the
     * same ad object again.
     */
    public void showFullScreenVideoAd(Activity activity) {
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    /**
     * Null until a non-zero-type load succeeds; each such load replaces it, and
     * showFullScreenVideoAd reads it.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    //--------------------------------------激励------------------------------------------------------
    public void loadRewardVideoAd(final Activity activity, boolean verify, AdConfig position, int type,
                                   JYVideoListener listener, AdCallback callback) {
        // A new TTAdNative is created per request; buildRewardSlot supplies the code id, one ad,
        // the reward name and amount.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // 请求广告
        ttAdNative.loadRewardVideoAd(buildRewardSlot(activity, position.getSlot().getPosid()), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are logged and turned into callback.onFail on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showRewardVodeoError", "code:B" + code + "---message:B" + message);
                        callback.onFail();
                    }
                });
            }

            // Caching is not awaited here either; the ad is used on the load callback.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // A destroyed or finishing activity gets callback.onFail and the ad is dropped.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    // The load is reported on the thread that delivered this callback, before the
                    // hop to the UI thread.
                    TrackingReporter.getInstance().reportMeta(position, ClickInfoBuilder.buildClickInfo(null));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Binding comes before any show call, so the first onAdShow already
                            // reaches the listener and TrackingReporter.
                            bindRewardListener(position, activity, verify, ttRewardVideoAd, listener, callback);
                            if (type == 0) {
                                // Type 0 plays the rewarded video right away and does not touch
                                // rewardVideoAd.
                                ttRewardVideoAd.showRewardVideoAd(activity);
                            } else {
                                // For a non-zero type, an ad stored earlier is replaced, then
                                // the caller is told the ad is ready and showRewardVideo shows
                                // it later.
                                rewardVideoAd = ttRewardVideoAd;
                                listener.onLoad();
                            }
                        }
                    });
                } else {
                    callback.onFail();
                }
            }
        });
    }

    //--------------------------------------信息流------------------------------------------------------
    public void loadNativeExpressAd(Activity activity, AdConfig position, String posId, int width, int height, int num,
                                     JYInformationListener listener, AdCallback callback) {
        // The ad count is capped at 3 with no lower bound here, so 5 becomes 3 while 0 or a
        // negative value is passed through as given. The code id comes from position, and posId is
        // only forwarded to the dislike binding.
        if (num > 3) {
            num = 3;
        }
        // Width and height arrive in px and are converted to dp for the express view size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(position.getSlot().getPosid())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(activity, width), DensityUtils.pxToDp(activity, height))
                .setAdCount(num)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are logged and turned into callback.onFail on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("NativeExpressAdListener", "code:B" + code + "--message:B" + message);
                        callback.onFail();
                    }
                });
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // This path has no activity liveness check, and an empty list only logs, calling
                // neither listener nor callback.
                if (ads == null || ads.size() == 0) {
                    AdLog.error("showInformationError", "code:B数量为0");
                    return;
                }
                final List<View> views = new ArrayList<>();
                // Each ad is bound before render so that its render result, shows, clicks and
                // dislike reach the listener.
                for (int i = 0; i < ads.size(); i++) {
                    bindInformationListener(position, activity, posId, position.getAdTag(), ads.get(i), listener);
                    ads.get(i).render();
                    // Each view is tagged with its index as a string, "0", "1" or "2", so the
                    // caller can tell the views of one batch apart.
                    ads.get(i).getExpressAdView().setTag("" + i);
                    views.add(ads.get(i).getExpressAdView());
                }
                // Reporting and loadSuccess happen once per batch, on the UI thread, after all
                // views have been collected.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportMeta(position, ClickInfoBuilder.buildClickInfo(null));
                        listener.loadSuccess(views);
                    }
                });
            }
        });
    }

    //--------------------------------------draw------------------------------------------------------
    public void loadDrawFeedAd(Activity activity, String posId, String adTag, String userId, int num, int width, int height,
                               JYDrawInformationListener listener, AdCallback callback) {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // buildDrawSlot clamps the requested count to 1 through 3 and sizes the slot from the
        // screen.
        AdSlot adSlot = buildDrawSlot(activity, posId, num, width, height);
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are logged and turned into callback.onFail on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showDrawFeed_onError", "code:B" + code + "--message:B" + message);
                        callback.onFail();
                    }
                });
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A destroyed or finishing activity gets callback.onFail and none of the ads are
                // used.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    // An empty or null list only logs, with no callback.
                    if (ads != null && !ads.isEmpty()) {
                        final List<View> views = new ArrayList<>();
                        for (TTNativeExpressAd ad : ads) {
                            // Each ad gets its own video listener; start, pause, resume and
                            // completion are forwarded to the listener on the UI thread.
                            ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                                @Override
                                public void onVideoAdStartPlay() {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onVideoAdStartPlay();
                                        }
                                    });
                                }

                                @Override
                                public void onVideoAdPaused() {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onVideoAdPaused();
                                        }
                                    });
                                }

                                @Override
                                public void onVideoAdContinuePlay() {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onVideoAdContinuePlay();
                                        }
                                    });
                                }

                                // Progress updates are not forwarded.
                                @Override
                                public void onProgressUpdate(long current, long duration) {

                                }

                                @Override
                                public void onVideoAdComplete() {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onVideoAdComplete();
                                        }
                                    });
                                }

                                @Override
                                public void onClickRetry() {

                                }

                                @Override
                                public void onVideoError(int errorCode, int extraCode) {
                                    AdLog.error("showDrawFeed_onVideoError", "code:B" + errorCode + "--message:B" + extraCode);
                                    callback.onFail();
                                }

                                @Override
                                public void onVideoLoad() {

                                }
                            });
                            // Lets this ad's video playback be interrupted.
                            ad.setCanInterruptVideoPlay(true);
                            ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A view without a tag gets a fixed string tag before
                                            // it is passed on, so the click listener never sees a
                                            // null tag; an existing tag is kept.
                                            if (view.getTag() == null) {
                                                view.setTag("asda");
                                            }
                                            listener.onAdClicked(view);

                                        }
                                    });
                                }

                                // Shows are forwarded to the listener on the UI thread with no
                                // TrackingReporter call in this format.
                                @Override
                                public void onAdShow(View view, int type) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onAdShow(view);
                                        }
                                    });

                                }

                                // Render success and failure and dismiss are ignored for draw ads;
                                // the views are handed over before rendering finishes.
                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                }

                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                }

                                @Override
                                public void onAdDismiss() {

                                }
                            });
                            // The express view is collected before render is called, so the caller
                            // gets the views that render will fill.
                            views.add(ad.getExpressAdView());
                            ad.render();
                        }
                        // All views are delivered in one loadSuccess call on the UI thread after
                        // the loop.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.loadSuccess(views);
                            }
                        });
                    } else {
                        AdLog.error("showDrawFeed_onDrawFeedAdLoad", "code:B数量为0");
                    }
                } else {
                    callback.onFail();
                }
            }
        });
    }


    /**
     * 绑定开屏事件监听
     *
     * @param position 广告位配置
     * @param activity 页面
     * @param ad       开屏信息
     * @param listener 开屏回调
     */
    public final void bindSplashListener(AdConfig position, Activity activity, TTSplashAd ad, JYListener listener) {
        // Clicks report through reportShow then call onClick; shows report through reportCache
        // then call onShow. Both time-over and skip map to onClose, so the listener cannot tell
        // them apart.
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportShow(position, ClickInfoBuilder.buildClickInfo(null));
                        listener.onClick();
                    }
                });
            }

            @Override
            public void onAdTimeOver() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                });
            }

            @Override
            public void onAdSkip() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                });
            }

            @Override
            public void onAdShow(View view, int type) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportCache(position, ClickInfoBuilder.buildClickInfo(null));
                        listener.onShow();
                    }
                });
            }
        });
    }

    /**
     * 绑定banner事件监听
     *
     * @param position  广告位配置
     * @param activity  页面
     * @param ad        banner信息
     * @param wrap      父容器
     * @param listener  监听
     */
    public final void bindExpressListener(AdConfig position, Activity activity, TTNativeExpressAd ad, ViewGroup wrap, JYListener listener, AdCallback callback) {
        // 广告交互监听
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            // Clicks report through reportShow, then call listener.onClick on the UI thread.
            @Override
            public void onAdClicked(View view, int type) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportShow(position, ClickInfoBuilder.buildClickInfo(null));
                        listener.onClick();
                    }
                });
            }

            // A render failure is logged and reported to the caller as callback.onFail.
            @Override
            public void onRenderFail(View view, String message, int code) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showBannerError", "code:B" + code + "---message--" + message);
                        callback.onFail();
                    }
                });
            }

            // Only a successful render puts the banner into wrap, replacing its children, and only
            // if the activity is still alive; otherwise callback.onFail is called.
            @Override
            public void onRenderSuccess(final View view, float width, float height) {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wrap.removeAllViews();
                            wrap.addView(view);
                        }
                    });
                } else {
                    callback.onFail();
                }
            }

            // Shows report through reportCache, then call listener.onShow.
            @Override
            public void onAdShow(View view, int type) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportCache(position, ClickInfoBuilder.buildClickInfo(null));
                        listener.onShow();
                    }
                });
            }
        });
        // 绑定banner的X按钮事件
        bindDislikeCallback(activity, ad, wrap, listener);
    }

    /**
     * 绑定穿山甲banner X按钮事件
     *
     * @param activity 页面
     * @param ad       穿山甲banner信息
     * @param wrap     父容器
     * @param listener 监听器
     */
    public final void bindDislikeCallback(Activity activity, final TTNativeExpressAd ad, final ViewGroup wrap, JYListener listener) {
        // Choosing a dislike reason closes the banner: wrap is cleared, the listener is told, then
        // the ad is destroyed, after which this ad object should not be rendered or shown again.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int index, String children) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wrap.removeAllViews();
                        listener.onClose();
                        ad.destroy();
                    }
                });
            }

            // Cancelling or refusing the dislike dialog leaves the banner in place.
            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {
            }
        });
    }

    /**
     * 插屏
     *
     * @param position  广告位配置
     * @param activity  页面
     * @param ad        插屏信息
     * @param wrap      父容器
     * @param listener  监听
     */
    public final void bindInteractionListener(AdConfig position, Activity activity, TTNativeExpressAd ad, ViewGroup wrap, JYListener listener, JYInformationListener informationListener, AdCallback callback) {
        // 广告交互监听
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            // Clicks report through reportShow, then call listener.onClick on the UI thread.
            @Override
            public void onAdClicked(View view, int type) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportShow(position, ClickInfoBuilder.buildClickInfo(null));
                        listener.onClick();
                    }
                });
            }

            // Shows report through reportCache, then call listener.onShow.
            @Override
            public void onAdShow(View view, int type) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportCache(position, ClickInfoBuilder.buildClickInfo(null));
                        listener.onShow();
                    }
                });
            }

            // Dismissing the interstitial is reported to the listener as onClose.
            @Override
            public void onAdDismiss() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                });
            }

            // A render failure is logged under the same tag as banners and reported as
            // callback.onFail.
            @Override
            public void onRenderFail(View view, String message, int code) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showBannerError", "code:B" + code + "---message--" + message);
                        callback.onFail();
                    }
                });
            }

            // A successful render shows the interstitial over the activity with
            // showInteractionExpressAd, provided the activity is still alive; otherwise
            // callback.onFail is called.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ad.showInteractionExpressAd(activity);
                        }
                    });
                } else {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * 全屏
     */
    public final void bindFullScreenListener(Activity activity, String adTag, String posId, TTFullScreenVideoAd ad, JYVideoListener listener) {
        // 广告交互监听
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            // Full-screen events go only to the listener, with no TrackingReporter calls; onClose
            // and onVideoEnd receive an empty string where the reward path passes the request id.
            @Override
            public void onAdShow() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShow();
                    }
                });
            }

            @Override
            public void onAdVideoBarClick() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                });
            }

            @Override
            public void onAdClose() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose("");
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoEnd("");
                    }
                });
            }

            // A skip is not forwarded; only onAdClose reaches the listener.
            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * 激励
     */
    public final void bindRewardListener(AdConfig position, Activity activity, boolean
            verify, TTRewardVideoAd ad, JYVideoListener listener, AdCallback callback) {
        //设置广告互动监听回调
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            // Shows report through reportCache, then call listener.onShow.
            @Override
            public void onAdShow() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportCache(position, ClickInfoBuilder.buildClickInfo(null));
                        listener.onShow();
                    }
                });
            }

            // The click is reported on the thread that delivered it, and only the listener call is
            // posted to the UI thread.
            @Override
            public void onAdVideoBarClick() {
                TrackingReporter.getInstance().reportShow(position, ClickInfoBuilder.buildClickInfo(null));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                });
            }

            // Close and completion both pass the "requestId" value from ExtraParams, read at the
            // moment the event fires.
            @Override
            public void onAdClose() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose(ExtraParams.get("requestId"));
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoEnd(ExtraParams.get("requestId"));
                    }
                });
            }

            // A video error is turned into callback.onFail on the UI thread.
            @Override
            public void onVideoError() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail();
                    }
                });

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * 信息流
     */
    public final void bindInformationListener(AdConfig position, Activity context, String posId, String adTag,
                                              TTNativeExpressAd ad,
                                              JYInformationListener listener) {

        // For feed ads, clicks report through reportMeta and shows through reportCache; the
        // clicked or shown view is passed on so the caller knows which ad of the batch it was.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportMeta(position, ClickInfoBuilder.buildClickInfo(null));
                        listener.onClick(view);
                    }
                });
            }

            @Override
            public void onAdShow(View view, int type) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportCache(position, ClickInfoBuilder.buildClickInfo(null));
                        listener.onShow(view);
                    }
                });
            }

            // A render failure goes to the listener with the failing view, not to callback.onFail,
            // so one failing ad does not fail the whole batch.
            @Override
            public void onRenderFail(View view, String message, int code) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showInformationError", "code:B" + code + "---message--" + message);
                        listener.onRenderFail(view);
                    }
                });
            }

            // A successful render is forwarded as onRenderSuess with the rendered view.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRenderSuess(view);
                    }
                });
            }
        });

        // The dislike binding is added for every feed ad, so each view can be closed on its own.
        bindInformationDislike(context, posId, adTag, ad, listener);
    }

    /**
     * 绑定信息流关闭事件监听
     */
    public final void bindInformationDislike(Activity activity, String posId, String adTag,
                                             final TTNativeExpressAd ad, JYInformationListener listener) {
        // Choosing a dislike reason passes this ad's express view to listener.onClose for the
        // caller to remove; unlike the banner path, the ad is not destroyed here.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int index, String children) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose(ad.getExpressAdView());
                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {
            }
        });
    }

    /**
     * 插屏型广告，只有宽，没有高
     *
     * @param posId      穿山甲id
     * @param widthInDp  宽（dp）
     * @return AdSlot
     */
    public final AdSlot buildSlot(String posId, int widthInDp) {
        // One ad is requested, with the height left at 0 and an image size of 1 x 1 px.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthInDp, 0)
                .setImageAcceptedSize(1, 1)
                .build();
        return adSlot;
    }

    /**
     * banner型广告
     *
     * @param posId         穿山甲id
     * @param widthInDp      宽（dp）
     * @param heightInDp     高（dp）
     * @return AdSlot
     */
    public final AdSlot buildBannerSlot(String posId, int widthInDp, int heightInDp) {
        // One ad is requested, with the given dp sizes as the express view size and a fixed 640 x
        // 320 px image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthInDp, heightInDp)
                .setImageAcceptedSize(640, 320)
                .build();
        return adSlot;
    }

    /**
     * 激励
     */
    public final AdSlot buildRewardSlot(Activity activity, String posId) {
        // One ad is requested, with a fixed reward name and an amount of 3 set on every rewarded
        // slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)
                .setOrientation(1)
                .build();
        return adSlot;
    }

    /**
     * Draw
     */
    public final AdSlot buildDrawSlot(Activity activity, String posId, int num, int width, int height) {
        int count;
        // The count is clamped to 1 through 3. For example, 0 becomes 1, 5 becomes 3 and 2 stays
        // 2.
        if (num < 1) {
            count = 1;
        } else if (num > 3) {
            count = 3;
        } else {
            count = num;
        }
        // The image size is taken in px as given, while the express view size is the
        // SessionManager screen size converted from px to dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(activity, SessionManager.screenWidth), DensityUtils.pxToDp(activity, SessionManager.screenHeight)) //期望模板广告view的size,单位dp
                .setAdCount(count)
                .build();
        return adSlot;
    }

    /**
     * For a non-empty list, this reports the load and then hands the list to nativeAdCallback.onNativeAdLoad.
     * A null or empty list returns without any callback, and a finishing activity gets callback.onFail.
     */
    public void loadNativeAd(Activity activity, AdConfig position, int width, int height, NativeAdCallback nativeAdCallback, AdCallback callback) {
        // Only the code id, deep-link support, a fixed 640 x 320 px image size and the native ad
        // type go into the slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(position.getSlot().getPosid())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setNativeAdType(2) //请求原生广告时候，请务必调用该方法，设置参数为TYPE_BANNER或TYPE_INTERACTION_AD
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // No interaction listener is bound to these ads here, unlike the express formats; the
        // loaded list goes straight to nativeAdCallback.
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                // Load errors are logged and turned into callback.onFail on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showNativeError", "code:B" + i + "---message:B" + s);
                        callback.onFail();
                    }
                });
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // Reported on the thread that delivered the load, and nativeAdCallback is
                    // called on that same thread, with no UI-thread hop.
                    TrackingReporter.getInstance().reportMeta(position, ClickInfoBuilder.buildClickInfo(null));
                    nativeAdCallback.onNativeAdLoad(list);
                } else {
                    callback.onFail();
                }
            }
        });
    }
}
