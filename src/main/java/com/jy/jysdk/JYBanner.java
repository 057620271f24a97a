package com.jy.jysdk;

import sdk.ad.core.base.config.AdConfigLoader;
import sdk.ad.core.base.config.AdConfig;
import app.model.cache.AdResponseCache;
import app.ad.report.TrackingReporter;
import ad.kuaishou.AdCallback;
import ad.kuaishou.AdLoader;
import ad.kuaishou.GdtAds;
import ad.sdk.core.util.AdLog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner ad entry point. getInstance returns a new object on every call, and each show()
 * overwrites the activity, container, listener and slot, so an instance serves one request at a
 * time.
 */
public class JYBanner
{
    public final String tag = "JYBanner";
    public Activity activity;
    public ViewGroup container;
    public JYListener listener;
    public AdConfig adInfo;
    public String placeId;
    public double whScale;
    /**
     * Uses the no-argument Handler constructor, so the thread constructing this JYBanner must have
     * a looper. what 2 reports a loader failure; any other value checks the activity and then
     * dispatches the current adInfo.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(@NonNull Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 2)
            {
                listener.onError("SupportSDK", "error");
                return;
            }
            if (null == activity || activity.isDestroyed() || activity.isFinishing())
            {
                listener.onError("S70070","activity已经被关闭");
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

    /**
     * 已经使用过的广告位
     */
    public List<String> usedSkids = new ArrayList<String>();
    public static JYBanner getInstance()
    {
        return new JYBanner();
    }


    /**
     * Passed only to the AdLoader path (sktype 3); it stays 0.0 unless set before show().
     */
    public void setWHScale(double scale)
    {
        this.whScale = scale;
    }
    public void show(Activity act, final String placeId, ViewGroup container, JYListener listener)
    {
        this.listener = listener;
        this.activity = act;
        this.container = container;
        this.placeId = placeId;
        usedSkids.clear();
        AdLog.info("JYBanner", "show ");
        if (AdResponseCache.getInstance().hasAds())
        {
            AdLog.info("JYBanner",
                    "AdResponseCache.getInstance().hasAds() " + AdResponseCache.getInstance().hasAds());
            AdConfig adConfigInfo = AdConfigLoader.loadConfig(this.placeId);

            if (null != adConfigInfo)
            {
                AdLog.info("JYBanner",
                        "null != adConfigInfo " + (null != adConfigInfo));
                adConfigInfo.setPlaceId(this.placeId);
                adInfo = adConfigInfo;
                handler.sendEmptyMessage(1);
                return;
            }
        }
        // Reached when no ad response is cached or the slot has no config; the error is posted
        // to the UI thread.
        act.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                JYBanner.this.listener.onError("S71000", "解析失败");
            }
        });
    }

    private void dispatchAd()
    {
        AdLog.info(tag, "aDispatch start");
        int sktype = adInfo.getSlot().getSktype();
        String groupName = adInfo.getGroupName();
        String skid = adInfo.getSlot().getSkid();
        String posId = adInfo.getSlot().getPosid();
        //记录开始
        TrackingReporter.getInstance().startTime = System.currentTimeMillis();
        // sktype 3 uses AdLoader and falls through to the GdtAds path only when it
        // could not show; any other sktype ends in S70002. The load start time resets on every
        // dispatch.
        switch (sktype)
        {
            case 3:
                if (!TextUtils.isEmpty(posId))
                {
                    showBannerAd(adInfo);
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
                    showSdkAd(adInfo);
                    return;
                } else if (tryLoadAd(skid, groupName))
                {
                    // tryLoadAd posted the alternative's dispatch
                    return;
                }
                break;
        }
        listener.onError("S70002", "未能匹配合适广告");
    }

    private void showSdkAd(AdConfig adInfo)
    {
        GdtAds.getInstance().showBannerAd(activity, container,adInfo, listener,adCallback);
    }

    /**
     * Records skid as tried and asks for another config of the same group. Only an alternative with
     * an ad item replaces adInfo; its dispatch is then posted through the handler rather than run
     * inline.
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

    private void showBannerAd(AdConfig info)
    {
        AdLoader.getInstance().loadBannerAd(activity,info,container,whScale,listener,adCallback);
    }
}
