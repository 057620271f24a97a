/*
 * Each ad format has a method here that builds the SDK object from the slot's posid and a
 * listener, then starts the request. Splash, full-screen interstitial and reward video hand their
 * events to separate callback classes, which post one small Runnable per event to the UI thread.
 * Banner, plain interstitial and native express keep anonymous listeners in this class. Reporting
 * follows one pattern: reportMeta when an ad arrives, reportCache on exposure (on present for
 * splash) before the show event, and reportShow on click before onClick. The fields interstitialAd
 * and rewardVideoAd hold only the latest load, so each new load replaces the object that the later
 * show calls act on.
 */
package ad.kuaishou;

import sdk.ad.core.base.config.AdConfig;
import app.ad.report.ClickInfoBuilder;
import app.ad.report.TrackingReporter;
import ad.sdk.core.util.AdLog;
import ad.sdk.core.util.DensityUtils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.jy.jysdk.JYInformationListener;
import com.jy.jysdk.JYListener;
import com.jy.jysdk.JYVideoListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the ad SDK behind the JY listener interfaces. Each loader forwards SDK events to the
 * caller's listener and sends tracking reports. When no ad can be shown, it calls
 * callback.onFail() instead.
 */
public class GdtAds {

    /**
     * Singleton holder, filled on the first getInstance call; nothing else in this class assigns
     * it.
     */
    public static GdtAds instance;


    /**
     * Latest interstitial from loadInterstitialAd or loadInterstitialVideoAd. showInterstitialAd
     * and InterstitialLoadTask read it when they run, so a second load before showing replaces the
     * ad they will show.
     */
    public UnifiedInterstitialAD interstitialAd;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GdtAds getInstance() {
        if (instance == null) {
            instance = new GdtAds();

        }
        return instance;
    }


    /**
     * Returns true when FileProvider can map file under an authority made of the package name plus
     * ".fileprovider"; for example, package a.b gives authority a.b.fileprovider. Any exception
     * from the lookup is logged and turned into false, and nothing is thrown. Examples are no
     * provider declared for that authority, or a file outside the provider's configured paths.
     */
    public boolean checkFileProvider(Context context, File file) {
        try {
            FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            return true;
        } catch (Exception e) {
            AdLog.error("initError", "请检查广点通配置的FileProvider是否正确");
            return false;
        }
    }

    /**
     * Passes appId to the SDK manager and logs completion; no result or failure is returned to the
     * caller.
     */
    public void initSdk(Context context, String appId) {
        GDTADManager.getInstance().initWith(context, appId);
        AdLog.info("MUInit", "初始化广点通完成");
    }


    /**
     * Shows the splash directly in container, with no separate show step. SplashCallback carries
     * listener, callback, config and container, and every later event arrives through it.
     */
    public void showSplashAd(final Activity activity, final ViewGroup container, AdConfig config, JYListener listener, AdCallback callback) {
        SplashAD splashAD = new SplashAD(activity, config.getSlot().getPosid(), new SplashCallback(this, activity, listener, callback, config, container), 5000);
        splashAD.fetchAndShowIn(container);
    }

    /**
     * Creates a banner whose anonymous listener maps SDK events onto listener and callback. It
     * requests the ad, then attaches the view to viewGroup only while activity is alive.
     */
    public void showBannerAd(final Activity activity, ViewGroup viewGroup, final AdConfig config, final JYListener listener, final AdCallback callback) {
        UnifiedBannerView bannerView = new UnifiedBannerView(activity, config.getSlot().getPosid(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // On the UI thread, logs the error as e.g. code:A=123--message:A=text, then calls
                // callback.onFail; the listener gets no event.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showBannerError", "code:A=" + adError.getErrorCode() + "--message:A=" + adError.getErrorMsg());
                        callback.onFail();

                    }
                });
            }

            @Override
            public void onADReceive() {
                // Not posted to the UI thread; it only sends the meta report, with click info
                // built from null, and tells listener nothing.
                TrackingReporter.getInstance().reportMeta(config, ClickInfoBuilder.buildClickInfo(null));
            }

            @Override
            public void onADExposure() {
                // Exposure is the banner's show event: the cache report goes out before
                // listener.onShow, both on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportCache(config, ClickInfoBuilder.buildClickInfo(null));

                        listener.onShow();
                    }
                });
            }

            @Override
            public void onADClosed() {
                // Closing only forwards onClose; no report is sent.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                });
            }

            @Override
            public void onADClicked() {
                // A click sends the show report first and then calls listener.onClick on the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportShow(config, ClickInfoBuilder.buildClickInfo(null));
                        listener.onClick();
                    }
                });
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        // The ad is requested before the view is attached. If the activity has finished or been
        // destroyed, the view is never added and the caller gets callback.onFail instead.
        bannerView.loadAD();
        bannerView.setRefresh(0);
        if ((activity != null && !activity.isDestroyed() && !activity.isFinishing())) {
            viewGroup.addView(bannerView);
        } else {
            callback.onFail();
        }


    }

    /**
     * Requests an interstitial and shows it as soon as it arrives, so this path has no separate
     * show step. The new object replaces interstitialAd, which onADReceive then reads to call
     * show().
     */
    public void loadInterstitialAd(final Activity activity, final AdConfig config, final JYListener listener, final AdCallback callback) {
        interstitialAd = new UnifiedInterstitialAD(activity, config.getSlot().getPosid(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The meta report is sent before the liveness check, so it goes out even when the
                // ad is then dropped with callback.onFail.
                TrackingReporter.getInstance().reportMeta(config, ClickInfoBuilder.buildClickInfo(null));
                // Shows only while the activity is alive. Otherwise the caller gets callback.onFail.
                if ((activity != null && !activity.isDestroyed() && !activity.isFinishing())) {
                    interstitialAd.show();
                } else {
                    callback.onFail();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Load failures are logged as code:A<code>---message:<text> and become
                // callback.onFail on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showInsertError", "code:A" + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
                        callback.onFail();
                    }
                });
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                // Exposure sends the cache report and then listener.onShow on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportCache(config, ClickInfoBuilder.buildClickInfo(null));
                        listener.onShow();
                    }
                });
            }

            @Override
            public void onADClicked() {
                // A click sends the show report and then listener.onClick on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportShow(config, ClickInfoBuilder.buildClickInfo(null));
                        listener.onClick();
                    }
                });
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                // Closing forwards onClose with no report.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClose();
                    }
                });

            }

            @Override
            public void onVideoCached() {
            }
        });
        // Starts the request; the results come back through the listener above.
        interstitialAd.loadAD();

    }

    /**
     * Loads a full-screen interstitial with adId as the SDK slot. codeId becomes
     * InterstitialCallback's tag. mode decides whether InterstitialLoadTask shows the ad on
     * arrival (0) or only calls onLoad, leaving the show to showInterstitialAd.
     */
    public void loadInterstitialVideoAd(Activity activity, String token, String js_id, String adId, String codeId, int mode, JYVideoListener jyInterstitialFullListener, AdCallback callback) {


        interstitialAd = new UnifiedInterstitialAD(activity, adId, new InterstitialCallback(this, activity, mode, codeId, jyInterstitialFullListener, callback));

        // Only video completion is forwarded; the other media events are ignored.
        UnifiedInterstitialMediaListener listener = new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
            }

            @Override
            public void onVideoLoading() {
            }

            @Override
            public void onVideoReady(long l) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Completion passes an empty string to onVideoEnd, where the reward path
                        // passes the stored requestId.
                        jyInterstitialFullListener.onVideoEnd("");

                    }
                });
            }

            @Override
            public void onVideoError(AdError adError) {
            }

            @Override
            public void onVideoPageOpen() {
            }

            @Override
            public void onVideoPageClose() {
            }
        };
        interstitialAd.setMediaListener(listener);
        // Full-screen video is set to play with sound, because auto-play muting is turned off.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();
        interstitialAd.setVideoOption(videoOption);
        // Loads in full-screen mode, which pairs with the showFullScreenAD call in
        // showInterstitialAd and InterstitialLoadTask. loadInterstitialAd instead uses show().
        interstitialAd.loadFullScreenAD();

    }


    /**
     * Shows the interstitial from the latest load on activity; for a non-zero mode, call it after
     * the caller's onLoad. If no interstitial was ever loaded, the field is null and this throws
     * NullPointerException.
     */
    public void showInterstitialAd(final Activity activity) {
        interstitialAd.showFullScreenAD(activity);

    }

    /**
     * Latest reward video from loadRewardVideoAd; showRewardVideoAd and RewardLoadTask act on it.
     */
    public RewardVideoAD rewardVideoAd;

    /**
     * Events go through RewardVideoCallback. With mode 0, RewardLoadTask shows the video on
     * arrival. Any other value only reports onLoad and leaves the show to showRewardVideoAd.
     */
    public void loadRewardVideoAd(final Activity activity, boolean verify, final AdConfig config, final int mode, final JYVideoListener jyRewardVideoListener, final AdCallback callback) {
        rewardVideoAd = new RewardVideoAD(activity, config.getSlot().getPosid(), new RewardVideoCallback(this, activity, config, mode, jyRewardVideoListener, callback));
        rewardVideoAd.loadAD();
    }

    /**
     * Shows the stored reward video, or only logs a warning when no load has been started.
     */
    public void showRewardVideoAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        } else {
            AdLog.warn("", "aShowRewardVideoAD error");
        }

    }

    /**
     * widthDp and heightDp are converted to px. A zero dimension is passed as -2 rather than 0 px.
     * count is the number of ads requested.
     */
    public void loadNativeExpressAd(final Activity activity, final AdConfig config, String posId, int widthDp, int heightDp, int count, final JYInformationListener informationListener, final AdCallback callback) {
        // toPx is computed for every value, and a zero dp is overwritten just after. Example:
        // widthDp 320 and heightDp 0 give ADSize(toPx(320), -2).
        int adWidth = DensityUtils.toPx(activity, widthDp);
        int adHeight = DensityUtils.toPx(activity, heightDp);
        if (widthDp == 0) {
            adWidth = -2;
        }
        if (heightDp == 0) {
            adHeight = -2;
        }
        // One listener serves every view in the request; per-view events pass the
        // NativeExpressADView back so the caller can tell the ads apart.
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(final List<NativeExpressADView> adList) {
                // A load that arrives after the activity finished or was destroyed is dropped with
                // callback.onFail, called directly on the delivering thread.
                if ((activity != null && !activity.isDestroyed() && !activity.isFinishing())) {
                    // A null or empty list counts as failure, and no meta report is sent.
                    if (adList == null || adList.size() == 0) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AdLog.error("showInformationError", "code:A数量为0");
                                callback.onFail();
                            }
                        });
                    } else {
                        // The meta report is sent once for the whole batch, not once per ad.
                        TrackingReporter.getInstance().reportMeta(config, ClickInfoBuilder.buildClickInfo(null));
                        final List<View> views = new ArrayList<>();
                        // Each view is rendered and tagged with its list index as a string; for
                        // example, the third ad gets tag "2". Then the whole list goes to
                        // loadSuccess on the UI thread, and render results arrive later per view.
                        for (int i = 0; i < adList.size(); i++) {
                            NativeExpressADView nativeExpressADView = adList.get(i);
                            // video ads also report playback errors
                            if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                                bindMediaListener(activity, nativeExpressADView, informationListener);
                            }
                            nativeExpressADView.render();
                            nativeExpressADView.setTag(i + "");
                            views.add(nativeExpressADView);

                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                informationListener.loadSuccess(views);
                            }
                        });
                    }

                } else {
                    callback.onFail();
                }


            }

            @Override
            public void onRenderFail(final NativeExpressADView adView) {
                // Render outcomes are forwarded per view on the UI thread, with no report.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        informationListener.onRenderFail(adView);
                    }
                });
            }

            @Override
            public void onRenderSuccess(final NativeExpressADView adView) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        informationListener.onRenderSuess(adView);
                    }
                });
            }

            @Override
            public void onADExposure(final NativeExpressADView nativeExpressADView) {
                // Exposure sends the cache report and then onShow for that view.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportCache(config, ClickInfoBuilder.buildClickInfo(null));
                        informationListener.onShow(nativeExpressADView);
                    }
                });
            }

            @Override
            public void onADClicked(final NativeExpressADView nativeExpressADView) {
                // A click sends the show report and then onClick for that view.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackingReporter.getInstance().reportShow(config, ClickInfoBuilder.buildClickInfo(null));
                        informationListener.onClick(nativeExpressADView);
                    }
                });
            }

            @Override
            public void onADClosed(final NativeExpressADView nativeExpressADView) {
                // Closing forwards onClose for that view, with no report.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        informationListener.onClose(nativeExpressADView);
                    }
                });
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
            }


            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
            }


            @Override
            public void onNoAD(final AdError adError) {
                // Load errors are logged with the A-prefixed code and become callback.onFail on
                // the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("showInformationError", "code:A" + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
                        callback.onFail();
                    }
                });
            }
        };
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(adWidth, adHeight), config.getSlot().getPosid(), adListener);
        // Native videos are set to start muted, unlike the full-screen interstitial.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAD.setVideoOption(videoOption);


        // Requests count ads in one call; onADLoaded gets the returned views as one list.
        nativeExpressAD.loadAD(count);

    }

    /**
     * Attaches a media listener to one native video view and forwards only playback errors. They
     * are logged, then passed to onVideoPlayError with the code prefixed by "A"; for example, code
     * 123 becomes "A123". activity is used only to switch to the UI thread.
     */
    public final void bindMediaListener(Activity activity, NativeExpressADView ad, final JYInformationListener jyInformationListener) {
        ad.setMediaListener(new NativeExpressMediaListener() {
            @Override
            public void onVideoInit(NativeExpressADView adView) {
            }

            @Override
            public void onVideoLoading(NativeExpressADView adView) {
            }

            @Override
            public void onVideoReady(NativeExpressADView adView, long videoDuration) {
            }

            @Override
            public void onVideoStart(NativeExpressADView adView) {
            }

            @Override
            public void onVideoPause(NativeExpressADView adView) {
            }

            @Override
            public void onVideoComplete(NativeExpressADView adView) {
            }

            @Override
            public void onVideoError(final NativeExpressADView nativeExpressADView, final AdError adError) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.error("InformationError", "code:A" + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
                        jyInformationListener.onVideoPlayError(nativeExpressADView, "A" + adError.getErrorCode(), adError.getErrorMsg());
                    }
                });

            }

            @Override
            public void onVideoPageOpen(NativeExpressADView adView) {
            }

            @Override
            public void onVideoPageClose(NativeExpressADView adView) {
            }

            @Override
            public void onVideoCached(NativeExpressADView adView) {
            }
        });
    }


}
