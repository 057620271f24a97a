/*
 * Forwards the interstitial close to the video listener with an empty string, where the reward
 * close passes the requestId.
 */
package ad.kuaishou;

public class InterstitialCloseTask implements Runnable {

    public final InterstitialCallback interstitialCallback;

    public InterstitialCloseTask(InterstitialCallback interstitialCallback) {
        this.interstitialCallback = interstitialCallback;
    }

    @Override
    public void run() {
        interstitialCallback.jyVideoListener.onClose("");


    }
}
