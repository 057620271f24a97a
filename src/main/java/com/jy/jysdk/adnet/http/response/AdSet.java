package com.jy.jysdk.adnet.http.response;

import java.util.List;

/**
 * The network slots of an ad entry, in the order they are tried.
 */
public class AdSet {

    public List<SKSet> slist;

    public List<SKSet> getSlist() {
        return slist;
    }
}
