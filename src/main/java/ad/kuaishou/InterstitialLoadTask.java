/*
 * Decides what happens once a full-screen interstitial has loaded, reading mode, tag and the
 * current ad through the callback.
 */
package ad.kuaishou;

import ad.sdk.core.util.EventStats;

public class InterstitialLoadTask implements Runnable {

    public final InterstitialCallback interstitialCallback;

    public InterstitialLoadTask(InterstitialCallback interstitialCallback) {
        this.interstitialCallback = interstitialCallback;
    }

    @Override
    public void run() {
        // Mode 0 shows the ad at once. Otherwise it logs the event tag + "_load" (codeId "x1"
        // gives "x1_load") and lets the caller show later.
        if (interstitialCallback.mode == 0) {
            interstitialCallback.gdtAds.interstitialAd.showFullScreenAD(interstitialCallback.activity);
        } else {
            EventStats.getInstance().onEvent(interstitialCallback.tag +"_load","guangdiantong");
            interstitialCallback.jyVideoListener.onLoad();
        }
    }
}
