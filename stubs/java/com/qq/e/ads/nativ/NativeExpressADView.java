package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.Placeholder;

/** Stand-in for the GDT ad SDK (stubs/, not the vendor's code): only what the project calls. */
public class NativeExpressADView extends FrameLayout {

    /** Pattern type of the placeholder ad: an image ad (2 would be a video ad). */
    public static final int PATTERN_IMAGE = 1;

    public final NativeExpressAD.NativeExpressADListener listener;
    public NativeExpressMediaListener mediaListener;

    public NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(Placeholder.closable(context, "GDT feed", Placeholder.GDT, () -> listener.onADExposure(this),
                () -> listener.onADClicked(this), () -> listener.onADClosed(this)));
    }

    public AdData getBoundData() {
        return () -> PATTERN_IMAGE;
    }

    public void render() {
        Placeholder.post(() -> listener.onRenderSuccess(this));
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public interface AdData {
        int getAdPatternType();
    }
}
