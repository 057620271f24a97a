package com.jy.jysdk.adnet.http.request;

/**
 * The user part of a request: user id and client IP.
 */
public class MobileUser {

    public String userid;
    public String cip;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCip() {
        return cip;
    }

    public void setCip(String cip) {
        this.cip = cip;
    }
}
