/*
 * Callbacks for draw-style video ads: the loaded views, playback start, pause, resume and
 * completion, per-view exposure and click, and an error code with a message.
 */
package com.jy.jysdk;

import android.view.View;

import java.util.List;

public interface JYDrawInformationListener
{
    void loadSuccess(List<View> lists);


    /**
     * 视频开始播放
     */
    void onVideoAdStartPlay();

    /**
     * 视频暂停播放
     */
    void onVideoAdPaused();

    /**
     * 视频继续播放
     */
    void onVideoAdContinuePlay();

    /**
     * 视频播放完成
     */
    void onVideoAdComplete();

    /**
     * 视频广告曝光
     */
    void onAdShow(View view);

    /**
     * 视频广告点击
     */
    void onAdClicked(View view);

    void onError(String code,String msg);
}
