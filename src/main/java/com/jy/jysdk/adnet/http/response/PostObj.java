/*
 * Gathers one tracking report: the device, the request id, app and user values, times, and a
 * ClickInfo with the click details, each in a public field set by its own setter. device and
 * ckinfo are held by reference, so changing those objects after they are set changes the report.
 */
package com.jy.jysdk.adnet.http.response;

import com.jy.jysdk.adnet.http.request.PhoneDevice;

/**
 * The tracking report that is posted, encrypted, to a method-1 tracking URL.
 */
public class PostObj {

    public PhoneDevice device;
    public String reqid;
    public long showtime;
    public String showad;
    public String appqd;
    public String appkey;
    public String appver;
    public String appuser;
    public String reqip;
    /**
     * ClickInfo has fields with these same names. They are separate, and setting one copy does not
     * set the other.
     */
    public long adshow;
    public long adcache;
    public long metatime;
    public long sysrun;
    public ClickInfo ckinfo;

    public void setDevice(PhoneDevice device) {
        this.device = device;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setShowtime(long showtime) {
        this.showtime = showtime;
    }

    public void setShowad(String showad) {
        this.showad = showad;
    }

    public void setAppqd(String appqd) {
        this.appqd = appqd;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public void setAppuser(String appuser) {
        this.appuser = appuser;
    }

    public void setReqip(String reqip) {
        this.reqip = reqip;
    }

    public void setAdshow(long adshow) {
        this.adshow = adshow;
    }

    public void setAdcache(long adcache) {
        this.adcache = adcache;
    }

    public void setMetatime(long metatime) {
        this.metatime = metatime;
    }

    public void setSysrun(long sysrun) {
        this.sysrun = sysrun;
    }

    public void setCkinfo(ClickInfo ckinfo) {
        this.ckinfo = ckinfo;
    }
}
