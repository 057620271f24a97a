/*
 * Loads and shows rewarded video ads for a placement id, choosing the ad platform by the slot's
 * sktype (1, 3 or 9) from the cached server response. load and loadRewardAndShow store the
 * caller's activity, listener and placeId in the shared instance, resolve an AdConfig and post
 * message 1 to the handler. The handler then runs triggerLoad, which hands the config to the
 * matching platform loader; when the posid is empty, it asks AdConfigLoader for another slot in
 * the same group and posts message 1 again. Platform failures come back through adCallback as
 * message 2, and showRewardAd plays what a load prepared.
 */
package com.jy.jysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ad.kuaishou.AdCallback;
import ad.kuaishou.AdLoader;
import ad.kuaishou.GdtAds;
import ad.kuaishou.KuaishouAdManager;
import app.ad.report.TrackingReporter;
import sdk.ad.core.base.config.AdConfig;
import sdk.ad.core.base.config.AdConfigLoader;
import app.context.AppContextHolder;
import app.model.cache.AdResponseCache;
import ad.sdk.core.util.AdLog;
import sdk.ad.core.base.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class JYRewardVideo {
    /**
     * The single shared instance means each load overwrites activity, listener, placeId and
     * slotAd, replacing the state that a still-pending message from an earlier load would read.
     */
    public static JYRewardVideo instance = null;
    public final  String tag = JYRewardVideo.class.getName();
    public Activity activity;
    public AdConfig slotAd;
    public String lastPlaceId;
    public JYVideoListener listener;
    /**
     * Passed as loadType to the platform loaders: 0 loads and then plays, while 1 only loads, so
     * showRewardAd must be called afterwards.
     */
    public static final int LOAD_REWARD_SHOW = 0;
    public static final int LOAD_REWARD_ONLY = 1;
    /**
     * Passed unchanged to every platform loader; it is read when triggerLoad runs, so set it with
     * setVerify before calling load.
     */
    public boolean verify = false;
    public int  loadType;
    public String placeId;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that first calls getInstance. Message 2 means a platform reported failure; any other what
     * starts triggerLoad.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2){
                listener.onError("SupportSDK","error");
                return;
            }
            // The activity may have closed between posting and handling the message, so no load is
            // started into it and S70070 is reported instead.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                triggerLoad();
            } else {
                listener.onError("S70070","activity已经被关闭");
            }
        }
    };

    /**
     * Platform loaders call onFail from their own code; posting message 2 moves the error report
     * onto the handler's thread.
     */
    public AdCallback adCallback = new AdCallback() {
        @Override
        public void onFail() {
            handler.sendEmptyMessage(2);
        }
    };

    public static JYRewardVideo getInstance() {
        if (instance == null) {
            instance = new JYRewardVideo();
        }
        return instance;
    }

    /**
     * Skids already tried during the current load; startLoad clears it, and tryLoadAlternate grows
     * it and passes it with the group name when picking an alternate slot.
     */
    public List<String> usedSkIds = new ArrayList<>();

    /**
     * 仅加载广告
     * @param activity    上下文实例
     * @param placeId      广告位ID
     * @param listener    广告监听
     */
    public void load(Activity activity, String placeId, final JYVideoListener listener) {
        this.loadType = LOAD_REWARD_ONLY;
        startLoad(activity, placeId, listener);
    }

    /**
     * 加载广告并且播放广告
     * @param activity    上下文实例
     * @param placeId      广告位ID
     * @param listener    广告监听
     */
    public void loadRewardAndShow(Activity activity, String placeId, final JYVideoListener listener) {
        this.loadType =LOAD_REWARD_SHOW;
        startLoad(activity, placeId, listener);
    }

    /**
     * 设置是否需要奖励验证
     * @param verify  默认为false
     */
    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    /**
     * The fields are set before message 1 is posted because triggerLoad reads them. If nothing is
     * cached or no config matches placeId, the listener gets S71000 instead.
     */
    private void startLoad(Activity activity, String placeId, final JYVideoListener listener) {
        Preconditions.checkNotNull(activity, "Context is null, please check.");
        Preconditions.checkNotNull(placeId, "PlaceId is null, please check.");
        Preconditions.checkNotNull(listener, "MUListener is null, please check.");
        usedSkIds.clear();
        this.listener = listener;
        this.activity = activity;
        this.placeId = placeId;
        if (AdResponseCache.getInstance().hasAds()) {
            AdConfig adConfig = AdConfigLoader.loadConfig(this.placeId);
            //根据placeID 检索广告配置，检索到则发送加载消息
            if (adConfig != null) {
                adConfig.setPlaceId(this.placeId);
                this.slotAd = adConfig;
                handler.sendEmptyMessage(1);
                return;
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JYRewardVideo.this.listener.onError("S71000", "解析失败");
            }
        });
    }

    /**
     * 展示激励广告
     * @param activity  上下文实例
     */
    public void showRewardAd(Activity activity) {
        // Requires an earlier load that left slotAd with a non-empty posid. An sktype other than
        // 1, 3 or 9 falls through the switch, and nothing is shown or reported. Example: for
        // sktype 9, the Kuaishou manager plays the video it loaded.
        if (slotAd != null && !TextUtils.isEmpty(slotAd.getSlot().getPosid())) {
            int sktype = slotAd.getSlot().getSktype();
            switch (sktype) {
                case 1:
                    GdtAds.getInstance().showRewardVideoAd();
                    break;
                case 3:
                    AdLoader.getInstance().showRewardVideo(activity);
                    break;
                case 9:
                    KuaishouAdManager.getInstance().showRewardVideo(activity);
                    break;
            }
        }else {
            AdLog.error("showRewardError","请先保证load成功");
        }
    }


    private void loadGdtAd(AdConfig config) {
        GdtAds.getInstance().loadRewardVideoAd(activity, verify, config, loadType,listener, adCallback);
    }


    private void loadCsjAd(AdConfig config) {
        AdLoader.getInstance().loadRewardVideoAd(activity, verify, config, loadType, listener, adCallback);
    }

    // 按平台类型加载，posid为空时依次尝试备用配置与其他平台
    private void triggerLoad() {
        // These values are read from slotAd on every dispatch, so after tryLoadAlternate replaces
        // slotAd, the next message uses the alternate's own sktype and posid.
        int sktype = slotAd.getSlot().getSktype();
        String groupName = slotAd.getGroupName();
        String skid = slotAd.getSlot().getSkid();
        String posid = slotAd.getSlot().getPosid();
        // The load start time is reset on every dispatch, including each re-dispatch of an
        // alternate.
        TrackingReporter.getInstance().startTime = System.currentTimeMillis();
        switch (sktype) {
            case 1:
                if (!TextUtils.isEmpty(posid)) {
                    loadGdtAd(slotAd);
                } else if (tryLoadAlternate(skid, groupName)) {
                    // tryLoadAlternate posted the alternate's dispatch
                } else {
                    listener.onError("S70002", "未能匹配到合适的广告");
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(posid)) {
                    loadCsjAd( slotAd);
                } else if (tryLoadAlternate(skid, groupName)) {
                    // tryLoadAlternate posted the alternate's dispatch
                } else {
                    // posid is the same empty value tested above, so this branch reaches
                    // tryLoadAlternate a second time with the same skid before reporting S70002.
                    if (!TextUtils.isEmpty(posid)) {
                        loadGdtAd(slotAd);
                    } else if (tryLoadAlternate(skid, groupName)) {
                        // tryLoadAlternate posted the alternate's dispatch
                    } else {
                        listener.onError("S70002", "未能匹配到合适的广告");
                    }
                }
                break;
            case 9:
                if (!TextUtils.isEmpty(posid)) {
                    loadKsAd(slotAd);
                } else if (tryLoadAlternate(skid, groupName)) {
                    // tryLoadAlternate posted the alternate's dispatch
                } else {
                    // Example: sktype 9, an empty posid and no alternate in the group mean
                    // tryLoadAlternate runs three times and usedSkIds gets the skid three times;
                    // then the listener receives S70002.
                    if (!TextUtils.isEmpty(posid)) {
                        loadCsjAd(slotAd);
                    } else if (tryLoadAlternate(skid, groupName)) {
                        // tryLoadAlternate posted the alternate's dispatch
                    } else {
                        if (!TextUtils.isEmpty(posid)) {
                            loadGdtAd(slotAd);
                        } else if (tryLoadAlternate(skid, groupName)) {
                            // tryLoadAlternate posted the alternate's dispatch
                        } else {
                            listener.onError("S70002", "未能匹配到合适的广告");
                        }
                    }
                }
                break;
            default:
                // Any sktype other than 1, 3 or 9, for example 2, gets S70002 without an alternate
                // being tried.
                listener.onError("S70002", "未能匹配到合适的广告");
        }
    }


    private boolean tryLoadAlternate(String lastSkId, String groupName) {
        // The failing skid is recorded before the lookup. On success, the new slotAd is dispatched
        // later by the handler, not within this call, and setPlaceId is not called on it here.
        usedSkIds.add(lastSkId);
        AdConfig adConfig = AdConfigLoader.loadConfig(groupName,usedSkIds);
        if (adConfig != null && adConfig.getSlot() != null) {
            slotAd = adConfig;
            handler.sendEmptyMessage(1);
            return true;
        }
        return false;
    }

    private void loadKsAd(AdConfig config) {
        try {
            //查找类路径是否有Sdk
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            // The manager is initialised with the slot's appid on every load, before the video is
            // requested.
            KuaishouAdManager.getInstance().init(AppContextHolder.getAppContext(), config.getSlot().getAppid());
            KuaishouAdManager.getInstance().loadRewardVideo(activity, verify, config,loadType,listener, adCallback);
        } catch (Exception e) {
            AdLog.error(tag,"加载快手RewardVideo初始化失败");
        }
    }
}
