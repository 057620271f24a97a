/*
 * Forwards the splash dismissal to the listener as onClose on the UI thread, with no report.
 */
package ad.kuaishou;

public class SplashDismissTask implements Runnable {

    public final SplashCallback splashCallback;

    public SplashDismissTask(SplashCallback splashCallback) {
        this.splashCallback = splashCallback;
    }

    @Override
    public void run() {
        splashCallback.listener.onClose();
    }
}
