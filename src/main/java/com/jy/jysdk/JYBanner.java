package com.jy.jysdk;

import sdk.internal.core.data.config.AdConfigHelper;
import sdk.internal.core.data.config.AdConfigInfo;
import sdk.internal.core.data.net.cache.NetDataHelper;
import sdk.internal.core.data.net.stat.LoadTimeRecorder;
import sdk.internal.core.loader.AdFailCallback;
import sdk.internal.core.loader.FastAdLoader;
import sdk.internal.core.loader.PlatformAdLoader;
import sdk.internal.core.util.LogUtil;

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
    public AdConfigInfo adInfo;
    public String slotId;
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
    public AdFailCallback adCallback = new AdFailCallback()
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
     * Passed only to the FastAdLoader path (sktype 3); it stays 0.0 unless set before show().
     */
    public void setWHScale(double scale)
    {
        this.whScale = scale;
    }
    public void show(Activity act, final String slotId, ViewGroup container, JYListener listener)
    {
        this.listener = listener;
        this.activity = act;
        this.container = container;
        this.slotId = slotId;
        usedSkids.clear();
        LogUtil.info("JYBanner", "show ");
        if (NetDataHelper.getInstance().hasPrfData())
        {
            LogUtil.info("JYBanner",
                    "NetDataHelper.getInstance().hasPrfData() " + NetDataHelper.getInstance().hasPrfData());
            AdConfigInfo adConfigInfo = AdConfigHelper.findAdConfig(this.slotId);

            if (null != adConfigInfo)
            {
                LogUtil.info("JYBanner",
                        "null != adConfigInfo " + (null != adConfigInfo));
                adConfigInfo.setSlotId(this.slotId);
                adInfo = adConfigInfo;
                handler.sendEmptyMessage(1);
                return;
            }
        }
        // Reached when no preference data is loaded or the slot has no config; the error is posted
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
        LogUtil.info(tag, "aDispatch start");
        int sktype = adInfo.getAdItem().getSktype();
        String aid = adInfo.getAid();
        String skid = adInfo.getAdItem().getSkid();
        String posId = adInfo.getAdItem().getPosid();
        //记录开始
        LoadTimeRecorder.getInstance().startTime = System.currentTimeMillis();
        // sktype 3 uses FastAdLoader and falls through to the PlatformAdLoader path only when it
        // could not show; any other sktype ends in S70002. The load start time resets on every
        // dispatch.
        switch (sktype)
        {
            case 3:
                if (!TextUtils.isEmpty(posId))
                {
                    showBannerAd(adInfo);
                    return;
                } else if (tryLoadAd(skid, aid) && !TextUtils.isEmpty(posId))
                {
                    showBannerAd(adInfo);
                    return;
                }
                //未能展示时继续按类型1处理
            case 1:
                if (!TextUtils.isEmpty(posId))
                {
                    showSdkAd(adInfo);
                    return;
                } else if (tryLoadAd(skid, aid) && !TextUtils.isEmpty(posId))
                {
                    showSdkAd(adInfo);
                    return;
                }
                break;
        }
        listener.onError("S70002 ", "未能匹配合适广告");
    }

    private void showSdkAd(AdConfigInfo adInfo)
    {
        PlatformAdLoader.getInstance().showBanner(activity, container,adInfo, listener,adCallback);
    }

    /**
     * Records skid as tried and asks for another config of the same aid. Only an alternative with
     * an ad item replaces adInfo; its dispatch is then posted through the handler rather than run
     * inline.
     */
    private boolean tryLoadAd(String skid, String aid)
    {
        usedSkids.add(skid);
        AdConfigInfo adInfo2 = AdConfigHelper.findAlternativeConfig(aid, usedSkids);
        if (null != adInfo2)
        {
            if (null != adInfo2.getAdItem())
            {
                adInfo = adInfo2;
                handler.sendEmptyMessage(1);
                return true;
            }
        }
        return false;
    }

    private void showBannerAd(AdConfigInfo info)
    {
        FastAdLoader.getInstance().showBanner(activity,info,container,whScale,listener,adCallback);
    }
}
