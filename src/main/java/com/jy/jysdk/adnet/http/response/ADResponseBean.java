package com.jy.jysdk.adnet.http.response;

import java.util.List;

/**
 * The ad configuration answer: code 0 with the ad entries, and the request's id.
 */
public class ADResponseBean {

    public int code;
    public String reqid;
    public List<ADInfo> ad_list;

    public int getCode() {
        return code;
    }

    public String getReqid() {
        return reqid;
    }

    public List<ADInfo> getAd_list() {
        return ad_list;
    }
}
