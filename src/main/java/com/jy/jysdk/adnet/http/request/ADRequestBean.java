/*
 * Carries one ad configuration request as public fields with plain setters, and the field names
 * form the JSON keys. The nested device, app, user and slot objects are held by reference.
 */
package com.jy.jysdk.adnet.http.request;

import java.util.List;

/**
 * The ad configuration request that JYSDK sends, as JSON.
 */
public class ADRequestBean {

    public String requestid;
    public int supportdpl;
    public String interver;
    public PhoneDevice device;
    public RequestAppInfo reqestapp;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up in the
     * request.
     */
    public List<SlotInfo> slotinfo;
    public MobileUser user;

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public void setSupportdpl(int supportdpl) {
        this.supportdpl = supportdpl;
    }

    public void setInterver(String interver) {
        this.interver = interver;
    }

    public void setDevice(PhoneDevice device) {
        this.device = device;
    }

    public void setReqestapp(RequestAppInfo reqestapp) {
        this.reqestapp = reqestapp;
    }

    public void setSlotinfo(List<SlotInfo> slotinfo) {
        this.slotinfo = slotinfo;
    }

    public void setUser(MobileUser user) {
        this.user = user;
    }
}
