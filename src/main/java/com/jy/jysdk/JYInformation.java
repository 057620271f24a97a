/*
 * Loads native or feed ads for a placement. show() resolves the placement's config from the ad
 * cache and posts message 1 to handler, whose handleMessage checks the activity and calls
 * dispatchAd(). dispatchAd picks a loader by slot type: 9 for the Kuaishou manager, 3 for AdLoader
 * and 1 for GdtAds. It falls through to the next type when the slot has no position id. tryLoadAd
 * records a failed slot id in usedSkids, swaps adInfo for another config of the same group and
 * reposts the dispatch. Loader failures come back through adCallback as message 2.
 */
package com.jy.jysdk;

import app.context.AppContextHolder;
import sdk.ad.core.base.config.AdConfigLoader;
import sdk.ad.core.base.config.AdConfig;
import app.model.cache.AdResponseCache;
import app.ad.report.TrackingReporter;
import ad.kuaishou.AdCallback;
import ad.kuaishou.AdLoader;
import ad.kuaishou.KuaishouAdManager;
import ad.kuaishou.GdtAds;
import sdk.ad.core.common.ActivityHelper;
import ad.sdk.core.util.AdLog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class JYInformation
{
    public final String tag = JYInformation.class.getName();
    public Activity activity;

    /**
     * The ad size is passed unchanged to the AdLoader and GdtAds loaders; the Kuaishou path does
     * not use it.
     */
    public int adWidth, adHeight;
    public String placeId;
    public int index = 0;
    public int adCount;
    public int loadedCount = 0;
    public JYInformationListener listener;
    public AdConfig adInfo;
    public JSONArray adJsonList;
    public String cachedName;
    public String posId;

    /**
     * Created at construction with the no-argument Handler constructor, so it posts to the looper
     * of the thread that called getInstance(); that thread needs a looper.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(@NonNull Message msg)
        {
            super.handleMessage(msg);
            // Message 2 comes only from adCallback.onFail and is reported without the activity
            // check below.
            if (msg.what == 2)
            {
                listener.onError("SupportSDK", "error");
                return;
            }
            // Checked when the message is handled, because the activity may close between show()
            // and the posted dispatch.
            if (null == activity || activity.isDestroyed() || activity.isFinishing())
            {
                listener.onError("S70070", "activity已经被关闭");
                return;
            }
            dispatchAd();
        }
    };
    public AdCallback adCallback = new AdCallback()
    {
        @Override
        public void onFail()
        {
            handler.sendEmptyMessage(2);
        }
    };
    public static JYInformation getInstance()
    {
        return new JYInformation();
    }


    public synchronized void show(Activity activity, int adWidth,
                                  int adHeight, String placeId, int adCount, JYInformationListener listener)
    {
        this.activity = activity;
        this.listener = listener;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.placeId = placeId;
        ActivityHelper.track(activity);
        index = 0;
        // Caps the request at 10: 15 becomes 10, while 3 stays 3; zero and negative counts pass
        // unchanged.
        this.adCount = adCount > 10 ? 10 : adCount;
        // Starts each show with an empty exclusion list, so slots tried by an earlier show become
        // eligible again.
        usedSkids.clear();
        if (AdResponseCache.getInstance().hasAds())
        {
            AdConfig adConfigInfo = AdConfigLoader.loadConfig(this.placeId);
            if (null != adConfigInfo)
            {
                adConfigInfo.setPlaceId(this.placeId);
                adInfo = adConfigInfo;
                handler.sendEmptyMessage(1);
                return;
            }
        }
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                JYInformation.this.listener.onError("S71000", "解析失败");
            }
        });
    }

    private void dispatchAd()
    {
        AdLog.info(tag, "aDispatch start");
        int sktype = adInfo.getSlot().getSktype();
        String groupName = adInfo.getGroupName();
        String skid = adInfo.getSlot().getSkid();
        // Kept in a field because showFeedAd, showNativeAd and showKsAd pass this field to the
        // loaders, not the config's value.
        posId = adInfo.getSlot().getPosid();
        //记录开始
        TrackingReporter.getInstance().startTime = System.currentTimeMillis();
        switch (sktype)
        {
            case 9://快手
                // posId and skid do not change across the fall-through. With an empty posId, each
                // later case only repeats the tryLoadAd lookup and adds skid to usedSkids again.
                if (!TextUtils.isEmpty(posId))
                {
                    showKsAd(adInfo);
                    return;
                } else if (tryLoadAd(skid, groupName))
                {
                    // tryLoadAd posted the alternative's dispatch
                    return;
                }
                //未能展示时继续按类型3处理
            case 3:
                if (!TextUtils.isEmpty(posId))
                {
                    showFeedAd(adInfo);
                    return;
                } else if (tryLoadAd(skid, groupName))
                {
                    // tryLoadAd posted the alternative's dispatch
                    return;
                }
                //未能展示时继续按类型1处理
            case 1:
                if (!TextUtils.isEmpty(posId))
                {
                    showNativeAd(adInfo);
                    return;
                } else if (tryLoadAd(skid, groupName))
                {
                    // tryLoadAd posted the alternative's dispatch
                    return;
                }
                break;
        }
        // Reached for a slot type other than 9, 3 or 1, or when type 1 found neither a position id
        // nor an alternative.
        listener.onError("S70002", "未能匹配合适广告");
    }

    private void showFeedAd(AdConfig adInfo)
    {
        AdLoader.getInstance().loadNativeExpressAd(activity,adInfo,posId,adWidth,adHeight,adCount,listener,adCallback);
    }

    private void showNativeAd(AdConfig adInfo)
    {
        GdtAds.getInstance().loadNativeExpressAd(activity, adInfo,posId, adWidth, adHeight, adCount,listener,adCallback);
    }

    /**
     * 已经使用过的广告位
     */
    public List<String> usedSkids = new ArrayList<String>();
    /**
     * Returns true only when it has posted a new dispatch; false leaves adInfo unchanged, so the
     * caller can fall through.
     */
    private boolean tryLoadAd(String skid, String groupName)
    {
        usedSkids.add(skid);
        AdConfig alternative = AdConfigLoader.loadConfig(groupName, usedSkids);
        if (null != alternative)
        {
            if (null != alternative.getSlot())
            {
                adInfo = alternative;
                handler.sendEmptyMessage(1);
                return true;
            }
        }
        return false;
    }

    private void showKsAd(AdConfig adInfo)
    {
        // Class.forName checks that the KsAdSDK class is on the classpath before KuaishouAdManager is
        // touched. Any exception, a missing class included, is only logged; neither the listener
        // nor adCallback hears of it.
        try
        {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            // Initializes the Kuaishou manager with the slot's appid on every call, before
            // loadFeed.
            KuaishouAdManager.getInstance().init(AppContextHolder.getAppContext(),
                    adInfo.getSlot().getAppid());
            KuaishouAdManager.getInstance().loadFeed(activity,adInfo,posId,adCount,listener,adCallback);
        } catch (Exception e)
        {
            AdLog.error(tag, "加载快手Information初始化失败");
        }
    }
}
