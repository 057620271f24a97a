/*
 * Builds one placeholder view once; its show, click and dislike events reach the listener.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stubs.Placeholder;

/** Stand-in for the Kuaishou ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class KsFeedAd {

    public View feedView;
    public AdInteractionListener listener;

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = Placeholder.closable(context, "Kuaishou feed", Placeholder.KUAISHOU, () -> listener.onAdShow(),
                    () -> listener.onAdClicked(), () -> listener.onDislikeClicked());
        }
        return feedView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
