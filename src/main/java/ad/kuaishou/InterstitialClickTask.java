/*
 * Forwards an interstitial click to the video listener on the UI thread; unlike the reward path,
 * it sends no report.
 */
package ad.kuaishou;

public class InterstitialClickTask implements Runnable {

    public final InterstitialCallback interstitialCallback;

    public InterstitialClickTask(InterstitialCallback interstitialCallback) {
        this.interstitialCallback = interstitialCallback;
    }

    @Override
    public void run() {
        interstitialCallback.jyVideoListener.onClick();
    }
}
