package com.jy.jysdk.adnet.http.response;

/**
 * The analytics ids of an ad entry: umeng key, Kuaishou monitor id and app name, applog id.
 */
public class Umid {

    public String umid;
    public String ksid;
    public String ksname;
    public String ttid;

    public String getUmid() {
        return umid;
    }

    public String getKsid() {
        return ksid;
    }

    public String getKsname() {
        return ksname;
    }

    public String getTtid() {
        return ttid;
    }
}
