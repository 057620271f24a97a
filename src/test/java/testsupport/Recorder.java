/*
 * Turns each callback of five ad-listener interfaces into a short string appended to events, so
 * one instance can serve as any listener and a test can then check what fired and in which order.
 * await pauses the test until a given string appears, and loadSuccess also keeps the delivered
 * views for later inspection.
 */
package testsupport;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.jy.jysdk.JYDrawInformationListener;
import com.jy.jysdk.JYInformationListener;
import com.jy.jysdk.JYListener;
import com.jy.jysdk.JYVideoListener;

import java.util.ArrayList;
import java.util.List;

import ad.NativeAdCallback;

/**
 * Listens as every kind of ad listener and writes down what it heard, in order; a view event
 * names the view's tag.
 */
public class Recorder implements JYListener, JYVideoListener, JYInformationListener, JYDrawInformationListener, NativeAdCallback {

    public final List<String> events = new ArrayList<>();
    /**
     * Starts empty and is replaced by the list that loadSuccess receives, rather than filled from
     * it.
     */
    public List<View> views = new ArrayList<>();

    public void await(String event) {
        // Matches whole entries only, so waiting for an error needs its code, such as "error
        // 20001", not just "error".
        AppTest.waitFor(() -> events.contains(event));
    }

    @Override
    public void onClick() {
        events.add("click");
    }

    @Override
    public void onClose() {
        events.add("close");
    }

    @Override
    public void onShow() {
        events.add("show");
    }

    @Override
    public void onError(String code, String msg) {
        events.add("error " + code);
    }

    @Override
    public void onLoad() {
        events.add("load");
    }

    @Override
    public void onVideoEnd(String type) {
        events.add("videoEnd " + type);
    }

    @Override
    public void onClose(String type) {
        events.add("close " + type);
    }

    @Override
    public void loadSuccess(List<View> lists) {
        views = lists;
        events.add("loadSuccess " + lists.size());
    }

    @Override
    public void onClick(View adView) {
        // A view with no tag records "click null", since string concatenation prints a null tag as
        // null.
        events.add("click " + adView.getTag());
    }

    @Override
    public void onShow(View adView) {
        events.add("show " + adView.getTag());
    }

    @Override
    public void onClose(View adView) {
        events.add("close " + adView.getTag());
    }

    @Override
    public void onRenderFail(View adView) {
        // Unlike the other view events, this one leaves out the tag.
        events.add("renderFail");
    }

    /**
     * Records nothing, so a test cannot await a successful render.
     */
    @Override
    public void onRenderSuess(View adView) {
    }

    @Override
    public void onVideoPlayError(View adView, String errorCode, String errorMsg) {
        events.add("videoError " + errorCode);
    }

    @Override
    public void onVideoAdStartPlay() {
        events.add("videoStart");
    }

    @Override
    public void onVideoAdPaused() {
        events.add("videoPaused");
    }

    @Override
    public void onVideoAdContinuePlay() {
        events.add("videoContinue");
    }

    @Override
    public void onVideoAdComplete() {
        events.add("videoComplete");
    }

    /**
     * Records the same "show" as onShow(), so the list does not tell which interface reported it;
     * onAdClicked does the same with "click".
     */
    @Override
    public void onAdShow(View view) {
        events.add("show");
    }

    @Override
    public void onAdClicked(View view) {
        events.add("click");
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> ads) {
        // A null list is recorded as "nativeLoad null", and three ads as "nativeLoad 3".
        events.add("nativeLoad " + (ads == null ? "null" : ads.size()));
    }
}
