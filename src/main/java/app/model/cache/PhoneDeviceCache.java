/*
 * Caches the phone device info, restored from JSON stored through EventStats when the instance is
 * created and reread lazily when the field is empty. getPhoneDevice never returns null because it
 * keeps a blank PhoneDevice as a last resort. The accessors go through it, and saveDevice replaces
 * both the in-memory object and the stored JSON.
 */
package app.model.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jy.jysdk.adnet.http.request.PhoneDevice;

import app.model.AppConstants;
import ad.sdk.core.util.EventStats;

/**
 * 设备信息缓存
 */
public final class PhoneDeviceCache {

    public PhoneDevice phoneDevice;
    public static final String EMPTY_STRING = "";
    @SuppressLint("StaticFieldLeak")
    public static PhoneDeviceCache instance;

    public static PhoneDeviceCache getInstance() {
        if (instance == null) {
            synchronized (PhoneDeviceCache.class) {
                if (instance == null) {
                    instance = new PhoneDeviceCache();
                    String deviceJson = EventStats.getInstance().getDeviceJson();
                    instance.phoneDevice = new Gson().fromJson(deviceJson, PhoneDevice.class);
                }
            }
        }
        return instance;
    }

    /**
     * 获取缓存的设备信息
     */
    public synchronized PhoneDevice getPhoneDevice() {
        if (instance == null) {
            return new PhoneDevice();
        } else if (instance.phoneDevice == null) {
            String deviceJson = EventStats.getInstance().getDeviceJson();
            instance.phoneDevice = new Gson().fromJson(deviceJson, PhoneDevice.class);
        }

        // The blank device is stored, not just returned, so later calls get the same object until
        // saveDevice replaces it.
        if (instance.phoneDevice == null) {
            instance.phoneDevice = new PhoneDevice();
        }

        return instance.phoneDevice;
    }
    public String getMuid() {
        String muid = getPhoneDevice().getMuid();
        // Null becomes the empty string, so hasValidDevice sees a missing and an empty muid alike.
        return muid == null ? AppConstants.EMPTY_STRING : muid;
    }

    public int getTdevice() {
        return getPhoneDevice().getTdevice();
    }
    public boolean hasValidDevice() {
        // Both checks must pass. For example, a device whose tdevice is 0 fails regardless of its
        // muid.
        return getTdevice()>0 && !TextUtils.isEmpty(getMuid());
    }

    public boolean saveDevice(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        // This uses the static instance, so getInstance must have run first. Gson parses before
        // the write, so malformed JSON throws and nothing is saved.
        instance.phoneDevice = new Gson().fromJson(json, PhoneDevice.class);
        EventStats.getInstance().saveDeviceJson(json);
        return true;
    }

}
