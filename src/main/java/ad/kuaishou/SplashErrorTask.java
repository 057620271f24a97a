package ad.kuaishou;

import ad.sdk.core.util.AdLog;

import com.qq.e.comm.util.AdError;

/**
 * Logs the SDK error with an "A"-prefixed code, then calls callback.onFail without any listener event.
 */
public class SplashErrorTask implements Runnable {

    public final SplashCallback splashCallback;
    public final AdError adError;

    public SplashErrorTask(SplashCallback splashCallback, AdError adError) {
        this.splashCallback = splashCallback;
        this.adError = adError;
    }

    @Override
    public void run() {
        AdLog.error("showSplashError", "code:A" + adError.getErrorCode() + "---code:message:" + adError.getErrorMsg());
        splashCallback.callback.onFail();
    }
}
