/*
 * Holds the app part of the request as five string fields with setters. id, appver and appqd also
 * have getters, so other code can read those back after the object is filled.
 */
package com.jy.jysdk.adnet.http.request;

/**
 * The app part of a request: media id, name, package, version and channel.
 */
public class RequestAppInfo {

    /**
     * Stays null until setId runs; nothing here rejects an empty id.
     */
    public String id;
    public String appname;
    public String apppack;
    public String appver;
    public String appqd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setApppack(String apppack) {
        this.apppack = apppack;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getAppqd() {
        return appqd;
    }

    public void setAppqd(String appqd) {
        this.appqd = appqd;
    }
}
