/*
 * Caches the request user info, restored from JSON stored through EventStats. getMobileUser never
 * returns null: it rereads storage when the field is empty and otherwise substitutes a blank
 * MobileUser. That blank object is kept, so storage is not reread until saveUser replaces it.
 * getCip and isCipMissing read through getMobileUser.
 */
package app.model.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jy.jysdk.adnet.http.request.MobileUser;

import app.model.AppConstants;
import ad.sdk.core.util.EventStats;

/**
 * 请求用户信息缓存
 */
public final class MobileUserCache {
    public MobileUser mobileUser;

    public static final String EMPTY_STRING = "";
    @SuppressLint("StaticFieldLeak")
    public static MobileUserCache instance;

    public static MobileUserCache getInstance() {
        if (instance == null) {
            synchronized (MobileUserCache.class) {
                if (instance == null) {
                    instance = new MobileUserCache();
                    String user = EventStats.getInstance().getUserJson();
                    instance.mobileUser = new Gson().fromJson(user, MobileUser.class);
                }
            }
        }
        return instance;
    }

    /**
     * 获取缓存的用户信息
     */
    public synchronized MobileUser getMobileUser() {
        if (instance == null) {
            return new MobileUser();
        } else if (instance.mobileUser == null) {
            String user = EventStats.getInstance().getUserJson();
            instance.mobileUser = new Gson().fromJson(user, MobileUser.class);
        }

        if (instance.mobileUser == null) {
            instance.mobileUser = new MobileUser();
        }

        return instance.mobileUser;
    }

    public String getCip() {
        String cip = getMobileUser().getCip();
        // A null cip becomes the empty string, so isCipMissing treats null and empty the same way.
        return cip == null ? AppConstants.EMPTY_STRING : cip;
    }

    public boolean isCipMissing() {
        return TextUtils.isEmpty(getCip());
    }

    public boolean saveUser(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        // This dereferences the static instance, so getInstance must be called first. Malformed
        // JSON throws during parsing, before anything is saved.
        instance.mobileUser = new Gson().fromJson(json, MobileUser.class);
        EventStats.getInstance().saveUserJson(json);
        return true;
    }
}
