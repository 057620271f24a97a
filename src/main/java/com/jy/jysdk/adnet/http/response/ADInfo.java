package com.jy.jysdk.adnet.http.response;

import java.util.List;

/**
 * One ad entry: its place, its group, the analytics ids, the network slots and the tracking URLs.
 */
public class ADInfo {

    public String placeid;
    public String groupname;
    public Umid umid;
    public AdSet adset;
    public List<Tracking> trackings;
    public String extra;
    public String adtag;

    public String getPlaceid() {
        return placeid;
    }

    public String getGroupname() {
        return groupname;
    }

    public Umid getUmid() {
        return umid;
    }

    public AdSet getAdset() {
        return adset;
    }

    public List<Tracking> getTrackings() {
        return trackings;
    }

    public String getExtra() {
        return extra;
    }

    public String getAdtag() {
        return adtag;
    }
}
