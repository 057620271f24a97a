/*
 * Sets the layout and at once asks JYSplash to show the splash ad for App.SPLASH_PLACE in
 * R.id.splash_container, logging each listener callback.
 */
package com.melrivia.jysd.cqppp;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.jy.jysdk.JYListener;
import com.jy.jysdk.JYSplash;

/**
 * The launcher: shows the splash ad in its container.
 */
public class MainActivity extends FragmentActivity {

    public static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // findViewById gives null if activity_main lacks splash_container. Each callback only
        // logs, so nothing in this activity moves on after onClose or onError.
        JYSplash.getInstance().show(this, findViewById(R.id.splash_container), App.SPLASH_PLACE, new JYListener() {
            @Override
            public void onClick() {
                Log.i(TAG, "splash onClick");
            }

            @Override
            public void onClose() {
                Log.i(TAG, "splash onClose");
            }

            @Override
            public void onShow() {
                Log.i(TAG, "splash onShow");
            }

            @Override
            public void onError(String code, String msg) {
                Log.i(TAG, "splash onError " + code + " " + msg);
            }
        });
    }
}
