/*
 * Shows one interstitial ad for a placement. show() builds handler on the UI thread, looks up the
 * placement's config in the ad cache and posts message 1. handleMessage then checks the activity
 * and calls dispatchAd(), which sends slot type 3 to AdLoader and type 1 to GdtAds. A slot with no
 * position id is swapped through tryLoadAd for another config of its group. Any loader failure
 * arrives through adCallback as message 2.
 */
package com.jy.jysdk;

import sdk.ad.core.base.config.AdConfigLoader;
import sdk.ad.core.base.config.AdConfig;
import app.model.cache.AdResponseCache;
import app.ad.report.TrackingReporter;
import ad.kuaishou.AdCallback;
import ad.kuaishou.AdLoader;
import ad.kuaishou.GdtAds;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 插屏广告
 */
public class JYInsert
{
    public final String tag = "JYInsert";
    public Activity activity;
    public JYListener listener;
    public AdConfig adInfo;
    public String placeId;
    public JSONArray adJsonArray;
    /**
     * Null until the first Runnable in show() has run; each show() replaces it with a new handler
     * bound to the main looper.
     */
    public Handler handler;
    public List<Integer> adIndexes = new ArrayList<Integer>();
    public int currentIndex = 0;
    public int loadCount = 0;
    public AdCallback adCallback = new AdCallback()
    {
        @Override
        public void onFail()
        {
            handler.sendEmptyMessage(2);
        }
    };
    public static JYInsert getInstance()
    {
        return new JYInsert();
    }

    public void show(final Activity act, final String placeId, final JYListener listener)
    {
        this.listener = listener;
        this.activity = act;
        this.placeId = placeId;
        currentIndex = 0;
        adIndexes.clear();
        // show() must run on the UI thread. There, runOnUiThread runs this Runnable at once, so
        // handler is set before sendEmptyMessage below; from another thread the Runnable is only
        // queued.
        act.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                handler = new Handler()
                {
                    @Override
                    public void handleMessage(@NonNull Message msg)
                    {
                        super.handleMessage(msg);
                        if (msg.what == 2)
                        {
                            JYInsert.this.listener.onError("SupportSDK", "error");
                            return;
                        }
                        // act and listener here are the arguments of the show() call that built
                        // this handler, so a later show() replaces them together with the handler.
                        if (null == act || act.isDestroyed() || act.isFinishing())
                        {
                            listener.onError("S70070", "activity已经被关闭");
                            return;
                        }
                        dispatchAd();
                    }
                };

            }
        });
        usedSkids.clear();
        // Having no cached ads and having no config for the placement both end in S71000, posted
        // to the UI thread.
        if (AdResponseCache.getInstance().hasAds())
        {
            AdConfig adConfigInfo = AdConfigLoader.loadConfig(this.placeId);

            if (null != adConfigInfo)
            {
                adConfigInfo.setPlaceId(this.placeId);
                adInfo = adConfigInfo;
                // Any message other than 2 triggers a dispatch; 1 is the value used here and in
                // tryLoadAd.
                handler.sendEmptyMessage(1);
                return;
            }
        }
        act.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                JYInsert.this.listener.onError("S71000", "解析失败");
            }
        });
    }


    /**
     * Type-1 path: GdtAds receives the shared listener and adCallback, so its failures return
     * through message 2.
     */
    private void showPlatformAd(Activity act, AdConfig adInfo)
    {
        GdtAds.getInstance().loadInterstitialAd(act,adInfo,listener,adCallback);
    }

    private void dispatchAd()
    {
        // Reads everything from adInfo, which tryLoadAd may have replaced before this posted
        // dispatch ran.
        int sktype = adInfo.getSlot().getSktype();
        String groupName = adInfo.getGroupName();
        String skid = adInfo.getSlot().getSkid();
        String posId = adInfo.getSlot().getPosid();
        //记录开始
        TrackingReporter.getInstance().startTime = System.currentTimeMillis();
        // sktype 3 tries AdLoader first and falls through to GdtAds when it could
        // not show; other types end in S70002.
        switch (sktype)
        {
            case 3:
                if (!TextUtils.isEmpty(posId))
                {
                    showFastAd(activity, adInfo);
                    return;
                } else if (tryLoadAd(skid, groupName))
                {
                    // tryLoadAd posted the alternative's dispatch
                    return;
                }
                //未能展示时继续按类型1处理
            case 1:
                // After a fall-through from type 3, posId is still empty, so this branch only
                // repeats the lookup and adds skid to usedSkids again.
                if (!TextUtils.isEmpty(posId))
                {
                    showPlatformAd(activity, adInfo);
                    return;
                } else if (tryLoadAd(skid, groupName))
                {
                    // tryLoadAd posted the alternative's dispatch
                    return;
                }
                break;
        }
        // Reached for a slot type other than 3 or 1, or when neither a position id nor an
        // alternative was found.
        listener.onError("S70002", "未能匹配合适广告");
    }
    /**
     * 已经使用过的广告位
     */
    public List<String> usedSkids = new ArrayList<String>();
    /**
     * Marks skid as tried and looks up another config for the same group. Only an alternative with
     * an ad item replaces adInfo, and its dispatch is posted, not run inline.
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

    /**
     * Type-3 path: an AdLoader interaction ad, with the same listener and failure callback as the
     * GdtAds path.
     */
    private void showFastAd(Activity act, AdConfig adInfo)
    {
            AdLoader.getInstance().loadInteractionAd(act,adInfo,listener,adCallback);
    }
    
}
