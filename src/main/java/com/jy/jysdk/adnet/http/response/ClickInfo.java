/*
 * Collects an ad's size, the points where it was pressed and released, the app name, package and
 * user agent, and playback and timing values, all as public fields with setters. Only the three
 * long fields adcache, adshow and metatime also have getters. PostObj declares its own fields with
 * those names. An untouched int or long stays 0, so a report built before a touch or playback is
 * recorded carries zeros.
 */
package com.jy.jysdk.adnet.http.response;

/**
 * Where and when an ad was shown and clicked, sent in tracking reports.
 */
public class ClickInfo {

    /**
     * No unit is enforced for the ad size; the caller decides whether it is px or dp.
     */
    public int ad_width;
    public int ad_height;
    /**
     * There are three coordinate groups, click_, screen_ and ad_, each with a down and an up x and
     * y. Nothing here derives one group from another, so each must be set on its own.
     */
    public int click_down_x;
    public int click_down_y;
    public int click_up_x;
    public int click_up_y;
    public int screen_down_x;
    public int screen_down_y;
    public int screen_up_x;
    public int screen_up_y;
    public int ad_down_x;
    public int ad_down_y;
    public int ad_up_x;
    public int ad_up_y;
    public String appname;
    public String pkname;
    public String ua;
    /**
     * lng and lat are ints, so a fractional coordinate loses its fraction when the caller converts
     * it.
     */
    public int lng;
    public int lat;
    public int playmode;
    public int progress;
    public int videotime;
    public int starttime;
    /**
     * These three are longs and can be read back, unlike the other fields.
     */
    public long adcache;
    public long adshow;
    public long metatime;

    public void setAd_width(int ad_width) {
        this.ad_width = ad_width;
    }

    public void setAd_height(int ad_height) {
        this.ad_height = ad_height;
    }

    public void setClick_down_x(int click_down_x) {
        this.click_down_x = click_down_x;
    }

    public void setClick_down_y(int click_down_y) {
        this.click_down_y = click_down_y;
    }

    public void setClick_up_x(int click_up_x) {
        this.click_up_x = click_up_x;
    }

    public void setClick_up_y(int click_up_y) {
        this.click_up_y = click_up_y;
    }

    public void setScreen_down_x(int screen_down_x) {
        this.screen_down_x = screen_down_x;
    }

    public void setScreen_down_y(int screen_down_y) {
        this.screen_down_y = screen_down_y;
    }

    public void setScreen_up_x(int screen_up_x) {
        this.screen_up_x = screen_up_x;
    }

    public void setScreen_up_y(int screen_up_y) {
        this.screen_up_y = screen_up_y;
    }

    public void setAd_down_x(int ad_down_x) {
        this.ad_down_x = ad_down_x;
    }

    public void setAd_down_y(int ad_down_y) {
        this.ad_down_y = ad_down_y;
    }

    public void setAd_up_x(int ad_up_x) {
        this.ad_up_x = ad_up_x;
    }

    public void setAd_up_y(int ad_up_y) {
        this.ad_up_y = ad_up_y;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setPkname(String pkname) {
        this.pkname = pkname;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setLng(int lng) {
        this.lng = lng;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }

    public void setPlaymode(int playmode) {
        this.playmode = playmode;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setVideotime(int videotime) {
        this.videotime = videotime;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public long getAdcache() {
        return adcache;
    }

    public void setAdcache(long adcache) {
        this.adcache = adcache;
    }

    public long getAdshow() {
        return adshow;
    }

    public void setAdshow(long adshow) {
        this.adshow = adshow;
    }

    public long getMetatime() {
        return metatime;
    }

    public void setMetatime(long metatime) {
        this.metatime = metatime;
    }
}
