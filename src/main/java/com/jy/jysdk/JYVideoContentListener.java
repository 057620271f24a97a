/*
 * Callback base for video-content loads; only onError must be implemented, and the other callbacks
 * default to doing nothing.
 */
package com.jy.jysdk;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class JYVideoContentListener {

    public abstract void onError(String code, String msg);

    public void  loadSucess(Fragment  videoFragment){

    }

    public void loadSuccess(View videoView) {

    }

    public void onTimeOver(String type) {

    }

    public void onClose() {

    }
}
