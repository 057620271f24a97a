/*
 * Callbacks for native or feed ads: the loaded views, per-view click, show, close, render and
 * video events, and an error code with a message.
 */
package com.jy.jysdk;

import android.view.View;

import java.util.List;

public interface JYInformationListener
{
    void loadSuccess(List<View> lists);

    /**
     * 广告被点击
     * */
    void onClick(View adView);

    /**
     * 广告展示
     * */
    void onShow(View adView);

    /**
     * 广告被关闭
     * */
    void onClose(View adView);

    /**
     * 广告渲染失败
     * */
    void onRenderFail(View adView);

    /**
     * 广告渲染成功
     * */
    void onRenderSuess(View adView);


    /**
     * 视频发生错误
     */
    void onVideoPlayError(View adView, String errorCode, String errorMsg);

    /**
     * The shown code sends S70070, S71000, S70002 or SupportSDK.
     */
    void onError(String code,String msg);
}
