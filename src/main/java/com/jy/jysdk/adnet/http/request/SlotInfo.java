package com.jy.jysdk.adnet.http.request;

/**
 * A place the app asks ad configuration for.
 */
public class SlotInfo {

    public String placeid;

    public void setPlaceid(String placeid) {
        this.placeid = placeid;
    }
}
