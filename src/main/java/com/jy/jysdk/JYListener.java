/*
 * Callbacks shared by banner and interstitial ads: click, close, show and error.
 */
package com.jy.jysdk;

import java.io.Serializable;

/**
 * 广告统一回调
 * */
public interface JYListener extends Serializable
{
    void onClick();

    void onClose();

    void onShow();

    void onError(String code,String msg);
}
