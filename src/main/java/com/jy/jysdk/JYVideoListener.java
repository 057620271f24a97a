/*
 * Callback interface that JYRewardVideo passes to platform loaders; onError also receives
 * JYRewardVideo's own codes.
 */
package com.jy.jysdk;

public interface JYVideoListener {
    public void onLoad();
    public void  onShow();
    public void  onVideoEnd(String  type);
    public void  onClose(String type);
    public void onError(String  code,String  msg);
    public void onClick();
}
