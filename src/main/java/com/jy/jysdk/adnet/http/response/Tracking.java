package com.jy.jysdk.adnet.http.response;

import java.util.List;

/**
 * Tracking URLs for one action type; method 1 posts the report, other values GET the URL.
 */
public class Tracking {

    public int type;
    public int method;
    public List<String> trackingurls;

    public int getType() {
        return type;
    }

    public int getMethod() {
        return method;
    }

    public List<String> getTrackingurls() {
        return trackingurls;
    }
}
