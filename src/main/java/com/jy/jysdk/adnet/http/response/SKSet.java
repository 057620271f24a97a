package com.jy.jysdk.adnet.http.response;

/**
 * A network slot: network type (1 GDT, 3 CSJ, 9 Kuaishou), slot key, position id and app id.
 */
public class SKSet {

    public int sktype;
    public String skid;
    public String posid;
    public String appid;

    public int getSktype() {
        return sktype;
    }

    public String getSkid() {
        return skid;
    }

    public String getPosid() {
        return posid;
    }

    public String getAppid() {
        return appid;
    }
}
