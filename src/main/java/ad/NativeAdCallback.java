package ad;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

/**
 * Receives the native ads that AdLoader.loadNativeAd loaded.
 */
public interface NativeAdCallback {
    void onNativeAdLoad(List<TTNativeAd> ads);
}
