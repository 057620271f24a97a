package ad.sdk.core.util;

import android.content.Context;

/**
 * dp and px conversions with the display density, rounded to the nearest pixel or dp.
 */
public class DensityUtils {

    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
