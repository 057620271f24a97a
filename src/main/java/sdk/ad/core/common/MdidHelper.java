/*
 * Asks the device-id SDK for the OAID and saves a non-empty one with id type "oaid" in EventStats.
 * loadIds reads that saved OAID, so its outcome depends on whether init's listener has already
 * stored one. With none, it calls SessionManager.getSessionId instead.
 */
package sdk.ad.core.common;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import ad.sdk.core.util.AdLog;
import ad.sdk.core.util.EventStats;
import app.session.SessionManager;

/**
 * Reads the device's OAID through the device-id SDK and stores it with id type "oaid". Without
 * an OAID the session id stands in.
 */
public class MdidHelper {

    public static final String TAG = "MdidHelper";

    public static void init(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                // An empty or missing OAID is not saved, and the id type stays as it was.
                if (isSupport && supplier != null && !TextUtils.isEmpty(supplier.getOAID())) {
                    EventStats.getInstance().setOaid(supplier.getOAID());
                    EventStats.getInstance().setIdType("oaid");
                }
            }
        });
        // Only these two codes are logged. Any other result passes silently.
        if (code == ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT || code == ErrorCode.INIT_ERROR_LOAD_CONFIGFILE) {
            AdLog.warn(TAG, "no OAID, code " + code);
        }
    }

    public static void loadIds(Context context) {
        if (TextUtils.isEmpty(EventStats.getInstance().getOaid())) {
            SessionManager.getSessionId(context);
        }
    }
}
