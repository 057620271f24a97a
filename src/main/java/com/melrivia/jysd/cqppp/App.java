package com.melrivia.jysd.cqppp;

import android.app.Application;

import com.jy.jysdk.JYAdConfig;
import com.jy.jysdk.JYSDK;
import com.jy.jysdk.adnet.http.request.SlotInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: initialises the ad SDK with this app's media id, name and ad places.
 */
public class App extends Application {

    /** The media id the ad server knows this app by. */
    public static final String MEDIA_ID = "media_cqppp";
    public static final String SPLASH_PLACE = "splash_gdt";
    /** Every place the app shows ads in. */
    public static final String[] PLACES = {
            "splash_gdt", "splash_csj", "splash_ks", "alternate", "splash_none",
            "reward_gdt", "reward_csj", "reward_ks",
            "insert_csj", "insert_gdt", "banner_csj", "banner_gdt",
            "feed_ks", "feed_csj", "feed_gdt"};

    @Override
    public void onCreate() {
        super.onCreate();
        List<SlotInfo> slotInfos = new ArrayList<>();
        for (String place : PLACES) {
            SlotInfo slotInfo = new SlotInfo();
            slotInfo.setPlaceid(place);
            slotInfos.add(slotInfo);
        }
        JYAdConfig config = new JYAdConfig.Builder()
                .appId(MEDIA_ID)
                .appName(getString(R.string.app_name))
                .applicationId(BuildConfig.APPLICATION_ID)
                .versionName(BuildConfig.VERSION_NAME)
                .channelId(BuildConfig.CHANNELID)
                .debug(BuildConfig.DEBUG)
                .slotInfos(slotInfos)
                .build();
        JYSDK.getInstance().setIsDebug(BuildConfig.DEBUG);
        JYSDK.getInstance().init(this, config);
    }
}
