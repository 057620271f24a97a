/*
 * Keeps the last ad server response in memory, backed by JSON stored through EventStats.
 * getInstance restores the stored JSON on first use. getAdResponse rereads storage if the field is
 * null and otherwise falls back to a blank bean, so callers never get null. saveResponse replaces
 * both the in-memory bean and the stored JSON, and the query methods classify the response by its
 * code and ad count.
 */
package app.model.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jy.jysdk.adnet.http.response.ADResponseBean;

import ad.sdk.core.util.AdLog;
import ad.sdk.core.util.EventStats;

/**
 * 广告响应缓存
 */
public final class AdResponseCache {
  public ADResponseBean adResponse;

  public static final String EMPTY_STRING = "";
  @SuppressLint("StaticFieldLeak")
  public static AdResponseCache instance;

  public static AdResponseCache getInstance() {
    if (instance == null) {
      synchronized (AdResponseCache.class) {
        if (instance == null) {
          instance = new AdResponseCache();
          String responseJson = EventStats.getInstance().getAdResponseJson();
          instance.adResponse = new Gson().fromJson(responseJson, ADResponseBean.class);
        }
      }
    }
    return instance;
  }

  /**
   * 获取缓存的广告响应
   */
  public synchronized ADResponseBean getAdResponse() {
    if (instance == null) {
      AdLog.error("AdResponseCache", "AdResponseCache instance is null, you need call init() method.");

      return new ADResponseBean();
    } else if (instance.adResponse == null) {
      String responseJson = EventStats.getInstance().getAdResponseJson();
      instance.adResponse = new Gson().fromJson(responseJson, ADResponseBean.class);
    }

    if (instance.adResponse == null) {
      // The blank bean is kept, so later calls return it without rereading storage until
      // saveResponse replaces it.
      instance.adResponse = new ADResponseBean();
    }

    return instance.adResponse;
  }


  public int getResponseCode() {
    return getAdResponse().getCode();
  }

  public int getAdCount() {
    // -1 separates a missing ad list from an empty one (0); both fail the > 0 checks below.
    return getAdResponse().getAd_list() != null ? getAdResponse().getAd_list().size() : -1;
  }

  public boolean isSuccess() {
    return getResponseCode() == 0;
  }


  public boolean isUsable() {
    // Unlike hasAds, this also accepts code 10003 as long as ads are present.
    return (getResponseCode() == 0 || getResponseCode() == 10003) && getAdCount() > 0;
  }

  public boolean hasAds() {
    return getResponseCode() == 0 && getAdCount() > 0;
  }

  public boolean saveResponse(String json) {
    if (TextUtils.isEmpty(json)) {
      return false;
    }
    // This reads the static instance, so getInstance must have run first. Parsing happens before
    // the write, so malformed JSON throws from Gson and nothing is persisted.
    instance.adResponse = new Gson().fromJson(json, ADResponseBean.class);
    EventStats.getInstance().saveAdResponseJson(json);
    return true;
  }

}
