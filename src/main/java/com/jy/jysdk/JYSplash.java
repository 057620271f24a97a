/*
 * Loads a splash ad into a container supplied by the caller, for a placement id, choosing GDT, CSJ
 * or Kuaishou by the slot's sktype. show stores its arguments, creates timeoutHandler on the UI
 * thread, resolves the AdConfig from the cached response and posts message 1. The handler then
 * calls dispatchLoad, which starts the platform load or, when the posid is empty, swaps in an
 * alternate slot from the same group and posts message 1 again. Platform failures return through
 * adCallback as message 2 and reach the listener as SupportSDK.
 */
package com.jy.jysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import ad.kuaishou.AdCallback;
import ad.kuaishou.AdLoader;
import ad.kuaishou.GdtAds;
import ad.kuaishou.KuaishouAdManager;
import app.ad.report.TrackingReporter;
import sdk.ad.core.base.config.AdConfig;
import sdk.ad.core.base.config.AdConfigLoader;
import app.context.AppContextHolder;
import app.model.cache.AdResponseCache;
import sdk.ad.core.common.ActivityHelper;
import ad.sdk.core.util.AdLog;
import sdk.ad.core.base.util.Preconditions;

public class JYSplash {
    public FragmentActivity activity;
    public JYListener listener;
    public Handler timeoutHandler;
    public final String tag = JYSplash.class.getName();
    public String lastSkId;
    public String lastPlaceId;
    public AdConfig slotAd;
    public int loadCount = 0;
    public int retryCount = 0;
    public ViewGroup container;
    /**
     * Platform loaders call onFail; posting message 2 reports the error from the UI thread, where
     * timeoutHandler was created.
     */
    public AdCallback adCallback = new AdCallback() {
        @Override
        public void onFail() {
            timeoutHandler.sendEmptyMessage(2);
        }
    };

    public String placeId;
    /**
     * Skids tried during the current show; they are cleared at its start and passed with the group
     * name when an alternate is looked up.
     */
    public List<String> usedSkIds = new ArrayList<>();

    /**
     * Returns a new object on every call, so each splash keeps its own listener, container and
     * retry state, unlike the shared JYRewardVideo instance.
     */
    public static JYSplash getInstance() {
        return new JYSplash();
    }

    /**
     *
     * @param activity 上下文实例
     * @param container 广告的容器
     * @param placeId 广告号
     * @param listener 广告监听
     */
    public void show(FragmentActivity activity, ViewGroup container, String placeId, @NonNull final JYListener listener) {
        Preconditions.checkNotNull(activity,"Context is null, please check.");
        Preconditions.checkNotNull(placeId,"PlaceId is null, please check.");
        Preconditions.checkNotNull(container, "ViewGroup is null, please check.");
        Preconditions.checkNotNull(listener,"MUListener is null, please check.");

        this.listener = listener;
        this.activity = activity;
        this.container = container;
        this.placeId = placeId;
        ActivityHelper.track(activity);
        loadCount = 0;
        usedSkIds.clear();
        // show must be called on the UI thread. runOnUiThread then runs this Runnable at once, so
        // timeoutHandler exists when it is used below and is bound to the main Looper.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timeoutHandler = new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 2) {
                            JYSplash.this.listener.onError("SupportSDK", "error");
                        } else {
                            // Checked when the message is handled, because the activity may close
                            // between posting and handling.
                            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                                JYSplash.this.listener.onError("S70070", "activity已经被关闭");
                                return;
                            }
                            dispatchLoad();
                        }
                    }
                };
            }
        });

        // With no cached ads, or no config for placeId, the listener receives S71000 on the UI
        // thread.
        if (AdResponseCache.getInstance().hasAds()) {
            AdConfig adConfig = AdConfigLoader.loadConfig(this.placeId);
            //根据placeID 检索广告配置，检索到则发送加载消息
            if (adConfig != null) {
                adConfig.setPlaceId(this.placeId);
                this.slotAd = adConfig;
                timeoutHandler.sendEmptyMessage(1);
                return;
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JYSplash.this.listener.onError("S71000", "解析失败");
            }
        });
    }


    // 按平台类型加载，posid为空时依次尝试备用配置与其他平台
    private void dispatchLoad() {
        // These values come from the current slotAd, which tryLoadAlternate may have replaced
        // before posting this dispatch.
        int sktype = slotAd.getSlot().getSktype();
        String groupName = slotAd.getGroupName();
        String skid = slotAd.getSlot().getSkid();
        String posid = slotAd.getSlot().getPosid();
        TrackingReporter.getInstance().startTime = System.currentTimeMillis();
        switch (sktype) {
            case 1:
                if (!TextUtils.isEmpty(posid)) {
                    loadGdtSplash(activity,slotAd);
                } else if (tryLoadAlternate(skid,groupName)) {
                    // tryLoadAlternate posted the alternate's dispatch
                } else {
                    listener.onError("S70002","未能匹配合适广告");
                }

                break;
            case 3:
                if (!TextUtils.isEmpty(posid)) {
                    // The CSJ splash goes through loadWithContainer, so it is not started against
                    // a container that has not been measured.
                    loadWithContainer(activity,container, slotAd);
                } else if (tryLoadAlternate(skid,groupName)) {
                    // tryLoadAlternate posted the alternate's dispatch
                } else {
                    // The same empty posid is tested again, so a failed alternate lookup is
                    // retried with the same skid before S70002; for sktype 9, three lookups happen
                    // and the skid is added three times.
                    if (!TextUtils.isEmpty(posid)) {
                        loadGdtSplash(activity,slotAd);
                    } else if (tryLoadAlternate(skid,groupName)) {
                        // tryLoadAlternate posted the alternate's dispatch
                    } else {
                        listener.onError("S70002","未能匹配合适广告");
                    }
                }
                break;
            case 9:
                if (!TextUtils.isEmpty(posid)) {
                    loadKsSplash(slotAd);
                } else if (tryLoadAlternate(skid,groupName)) {
                    // tryLoadAlternate posted the alternate's dispatch
                }else{
                    if (!TextUtils.isEmpty(posid)) {
                        loadWithContainer(activity,container,slotAd);
                    } else if (tryLoadAlternate(skid,groupName)) {
                        // tryLoadAlternate posted the alternate's dispatch
                    } else {
                        if (!TextUtils.isEmpty(posid)) {
                            loadGdtSplash(activity,slotAd);
                        } else if (tryLoadAlternate(skid,groupName)) {
                            // tryLoadAlternate posted the alternate's dispatch
                        } else {
                            listener.onError("S70002","未能匹配合适广告");
                        }
                    }
                }
                break;
            default:
                listener.onError("S70002","未能匹配合适广告");
        }
    }

    private boolean tryLoadAlternate(String lastSkId, String groupName) {
        // The failing skid is recorded before the lookup. On success, the new slotAd is dispatched
        // later by the handler, not within this call, and setPlaceId is not called on it.
        usedSkIds.add(lastSkId);
        AdConfig adConfig = AdConfigLoader.loadConfig(groupName, usedSkIds);
        if (adConfig != null && adConfig.getSlot() != null) {
            slotAd = adConfig;
            timeoutHandler.sendEmptyMessage(1);
            return true;
        } else {
            return false;
        }
    }



    private void loadWithContainer(final Activity activity,final ViewGroup container,final AdConfig config) {

        // A width of 0 means the container has not been laid out yet; posting to it delays the
        // load to a later turn of the UI queue, after a layout pass may have sized it. A non-zero
        // width loads immediately.
        if (container.getWidth() == 0){
            container.post(new Runnable() {
                @Override
                public void run() {
                    AdLoader.getInstance().loadSplashAd(activity, config, container, listener,adCallback);
                }
            });
        }else {
            AdLoader.getInstance().loadSplashAd(activity, config, container, listener,adCallback);
        }
    }


    private void loadGdtSplash(Activity activity,AdConfig config) {
        // GDT loads and shows in one call, using the container saved by show rather than a
        // parameter.
        GdtAds.getInstance().showSplashAd(activity, this.container, config, listener,adCallback);
    }

    private void loadKsSplash(AdConfig config) {
        try {
            //查找类路径是否有Sdk
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            KuaishouAdManager.getInstance().init(AppContextHolder.getAppContext(),config.getSlot().getAppid());
            KuaishouAdManager.getInstance().loadSplash(activity, this.container,config, listener,this.adCallback);
        } catch (Exception e) {
            AdLog.error(tag,"加载快手Splash初始化失败");
        }
    }

}
