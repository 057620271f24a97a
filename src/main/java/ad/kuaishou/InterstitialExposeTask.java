/*
 * Forwards interstitial exposure as onShow on the UI thread; no cache report is sent on this path.
 */
package ad.kuaishou;

public class InterstitialExposeTask implements Runnable {

    public final InterstitialCallback interstitialCallback;

    public InterstitialExposeTask(InterstitialCallback interstitialCallback) {
        this.interstitialCallback = interstitialCallback;
    }

    @Override
    public void run() {
        interstitialCallback.jyVideoListener.onShow();

    }
}
