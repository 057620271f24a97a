/*
 * Builds a ClickInfo for an ad report from the ad container's current size and twelve public
 * static coordinate fields that other code writes. buildClickInfo only reads those fields, so each
 * report carries whatever coordinates were last stored.
 */
package app.ad.report;

import android.view.ViewGroup;

import com.jy.jysdk.adnet.http.response.ClickInfo;

import app.model.AppConstants;
import app.util.network.UserAgent;

public class ClickInfoBuilder {
    /**
     * Each coordinate starts at -999 and keeps that value until some caller assigns it. The value
     * is copied as is, so a report built before any assignment carries -999 in every coordinate.
     */
    public static int clickDownX = -999;
    public static int clickDownY = -999;
    public static int clickUpX = -999;
    public static int clickUpY = -999;

    public static int screenDownX = -999;
    public static int screenDownY = -999;
    public static int screenUpX = -999;
    public static int screenUpY = -999;

    public static int adDownX = -999;
    public static int adDownY = -999;
    public static int adUpX = -999;
    public static int adUpY = -999;
    public static ClickInfo buildClickInfo(ViewGroup adContainer) {
        ClickInfo ck = new ClickInfo();
        // A null container gives a width and height of 0 instead of throwing. Otherwise the view's
        // current size is used, which Android reports as 0 before layout.
        if (null == adContainer) {
            ck.setAd_width(0);
            ck.setAd_height(0);
        } else {
            ck.setAd_width(adContainer.getWidth());
            ck.setAd_height(adContainer.getHeight());
        }

        //广告点击坐标
        ck.setClick_down_x(clickDownX);
        ck.setClick_down_y(clickDownY);
        ck.setClick_up_x(clickUpX);
        ck.setClick_up_y(clickUpY);
        //屏幕坐标
        ck.setScreen_down_x(screenDownX);
        ck.setScreen_down_y(screenDownY);
        ck.setScreen_up_x(screenUpX);
        ck.setScreen_up_y(screenUpY);
        //广告区域坐标
        ck.setAd_down_x(adDownX);
        ck.setAd_down_y(adDownY);
        ck.setAd_up_x(adUpX);
        ck.setAd_up_y(adUpY);

        ck.setAppname(AppConstants.EMPTY_STRING);//被推广app的名称
        ck.setPkname(AppConstants.EMPTY_STRING);//被推广app的pkname
        // 获取ua
        String ua = UserAgent.getUserAgent();
        ck.setUa(ua);
        // Location, play and timing fields are fixed at 0 here. The TrackingReporter methods later
        // set adcache, adshow and metatime on the returned object separately.
        ck.setLng(0);
        ck.setLat(0);
        ck.setPlaymode(0);
        ck.setProgress(0);
        ck.setVideotime(0);
        ck.setStarttime(0);
        return ck;
    }

}
