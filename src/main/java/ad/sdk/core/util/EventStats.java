/*
 * Keeps the SDK's values in one private SharedPreferences file named by PREFS_NAME, reached
 * through a lazily built singleton. Each typed getter and setter goes through getString and
 * putString with a fixed key, so an unset key reads as "" and a write is applied in the
 * background. The preferences are looked up from AppContextHolder's context on every call, so that
 * context must be set before any method here runs. onEvent forwards an event id and label to
 * MobclickAgent with the same context.
 */
package ad.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;

import app.context.AppContextHolder;

/**
 * The SDK's store in the app's SharedPreferences: the cached ad response, the user and device
 * JSON, the session id and its source, the id type, the IMEI and the OAID. Each getter gives ""
 * when the value was never set. onEvent sends an event to the analytics SDK.
 */
public class EventStats {

    public static final String PREFS_NAME = "jysdk";

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile EventStats instance;

    public static EventStats getInstance() {
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (EventStats.class) {
                if (instance == null) {
                    instance = new EventStats();
                }
            }
        }
        return instance;
    }

    public SharedPreferences preferences() {
        // Fetched again on each call rather than kept in a field.
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk later, so a getString right
        // after sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public String getAdResponseJson() {
        return getString("ad_response");
    }

    public void saveAdResponseJson(String json) {
        putString("ad_response", json);
    }

    public String getUserJson() {
        return getString("user");
    }

    public void saveUserJson(String json) {
        putString("user", json);
    }

    public String getDeviceJson() {
        return getString("device");
    }

    public void saveDeviceJson(String json) {
        putString("device", json);
    }

    public String getSessionId() {
        return getString("session_id");
    }

    public void setSessionId(String sessionId) {
        putString("session_id", sessionId);
    }

    public String getIdSource() {
        return getString("id_source");
    }

    public void setIdSource(String idSource) {
        putString("id_source", idSource);
    }

    public String getIdType() {
        return getString("id_type");
    }

    public void setIdType(String idType) {
        putString("id_type", idType);
    }

    public void setImei(String imei) {
        putString("imei", imei);
    }

    public String getOaid() {
        return getString("oaid");
    }

    public void setOaid(String oaid) {
        putString("oaid", oaid);
    }

    public void onEvent(String eventId, String label) {
        MobclickAgent.onEvent(AppContextHolder.getAppContext(), eventId, label);
    }
}
