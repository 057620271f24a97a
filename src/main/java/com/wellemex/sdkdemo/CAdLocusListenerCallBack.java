/*
 * Implementers get a no-argument call on success, or an integer code when loading fails.
 */
package com.wellemex.sdkdemo;

/**
 * 广告加载结果回调接口
 */

public interface CAdLocusListenerCallBack {
    void onReceiveAd();

    void onFailedToReceiveAd(int code);

}
