/*
 * Runs on the UI thread after onNoAD. It logs the SDK error as code:A<code>---message:<text>, then
 * reports failure through the stored callback with no listener event.
 */
package ad.kuaishou;

import ad.sdk.core.util.AdLog;

import com.qq.e.comm.util.AdError;

public class InterstitialErrorTask implements Runnable {


    public final InterstitialCallback interstitialCallback;
    public final AdError adError;

    public InterstitialErrorTask(InterstitialCallback interstitialCallback, AdError adError) {
        this.interstitialCallback = interstitialCallback;
        this.adError = adError;
    }

    @Override
    public void run() {
        AdLog.error("showInsertError", "code:A" + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
        interstitialCallback.callback.onFail();
    }
}
