/*
 * Sends ad lifecycle events to the tracking URLs attached to an ad's configuration. Each public
 * method maps one event to a numeric action type, and some of them first stamp an elapsed time on
 * the ClickInfo. report then builds one JSON payload of device, user, app and click data,
 * URL-encodes and signs it, and sends it to every tracking whose type matches. Trackings with
 * method 1 get the signed payload as a POST body; all others get a plain GET. Elapsed times are
 * measured from startTime, which is set once when the shared instance is constructed.
 */
package app.ad.report;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.jy.jysdk.adnet.http.request.MobileUser;
import com.jy.jysdk.adnet.http.request.PhoneDevice;
import com.jy.jysdk.adnet.http.request.RequestAppInfo;
import com.jy.jysdk.adnet.http.response.ClickInfo;
import com.jy.jysdk.adnet.http.response.PostObj;
import com.jy.jysdk.adnet.http.response.Tracking;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Request;

import sdk.ad.core.base.config.AdConfig;
import app.crypto.CryptoUtil;
import app.util.device.OkHttpUtil;
import app.util.device.PhoneInfoUtil;
import app.util.network.UserAgent;
import ad.sdk.core.util.AdLog;

public class TrackingReporter {
  public final String tag = TrackingReporter.class.getName();

  /**
   * The instance is created lazily with double-checked locking, and volatile makes the fully
   * constructed object visible to other threads.
   */
  public static volatile TrackingReporter instance;

  //开始时间
  public long startTime = System.currentTimeMillis();
  public Gson gson = new Gson();

  public static TrackingReporter getInstance() {
    if (instance == null) {
      synchronized (TrackingReporter.class) {
        if (instance == null) {
          instance = new TrackingReporter();
        }
      }
    }
    return instance;
  }

  /**
   * 缓存完毕
   */
  public void reportCache(AdConfig adConfig, ClickInfo ck) {
    // The duration is written into ck itself, so buildPostJson copies it into both the top-level
    // adcache field and the embedded ckinfo.
    ck.setAdcache(System.currentTimeMillis() - startTime);
    report(1, adConfig, ck);
  }

  public void reportLoaded(AdConfig adConfig, ClickInfo ck) {
    report(1000, adConfig, ck);
  }

  /**
   * 广告曝光
   */
  public void reportShow(AdConfig adConfig, ClickInfo ck) {
    ck.setAdshow(System.currentTimeMillis() - startTime);
    report(0, adConfig, ck);
  }

  public void reportMeta(AdConfig adConfig, ClickInfo ck) {
    ck.setMetatime(System.currentTimeMillis() - startTime);
    report(6, adConfig, ck);
  }

  public void reportClick(AdConfig adConfig, ClickInfo ck) {
    report(10000, adConfig, ck);
  }

  public void reportClickEvent(AdConfig adConfig, ClickInfo ck) {
    report(1001, adConfig, ck);
  }

  public void reportPlayEvent(AdConfig adConfig, ClickInfo ck) {
    report(1002, adConfig, ck);
  }

  /**
   * Only trackings whose type equals this code are hit. For example, reportShow passes 0, so a
   * list with types 0 and 10000 fires only the type-0 URLs.
   */
  private void report(int type, AdConfig adConfig, ClickInfo ck) {
    AdLog.debug(tag, "report-reqid: " + adConfig.getReqId() + " actionType:" + type + " placeId:" + adConfig.getPlaceId());
    String trackingJson = buildPostJson(adConfig.getReqId(), adConfig.getSlot().getSkid(), ck);
    sendTrackings(type, adConfig.getTrackings(), adConfig.getReqId(), adConfig.getPlaceId(), trackingJson);
  }


  /**
   * 构建上报信息
   */
  private String buildPostJson(String reqId, String showAd, ClickInfo ck) {
    PostObj postObj = new PostObj();
    PhoneDevice phoneDevice;
    MobileUser mobileUser;
    RequestAppInfo requestAppInfo = PhoneInfoUtil.getInstance().getAppInfo();
    phoneDevice = PhoneInfoUtil.getInstance().getDeviceInfo();
    mobileUser = PhoneInfoUtil.getInstance().getUserInfo();

    postObj.setDevice(phoneDevice);
    postObj.setReqid(reqId);
    // showtime is taken when the payload is built, so every event gets its own timestamp, even for
    // the same ad.
    postObj.setShowtime(System.currentTimeMillis());//广告曝光时时间戳(ms)
    postObj.setShowad(showAd);
    postObj.setAppqd(requestAppInfo.getAppqd());//app渠道
    postObj.setAppkey(requestAppInfo.getId());
    postObj.setAppver(requestAppInfo.getAppver());//app的版本号
    postObj.setAppuser("0");
    postObj.setReqip(mobileUser.getCip());
    postObj.setAdshow(ck.getAdshow());
    postObj.setAdcache(ck.getAdcache());
    postObj.setMetatime(ck.getMetatime());
    postObj.setSysrun(SystemClock.elapsedRealtime());//系统启动后经过的毫秒数

    if (ck != null) {
      postObj.setCkinfo(ck);
    }

    // Gson serializes the whole object tree, including the nested device and click info, into a
    // single string.
    String reportJson = gson.toJson(postObj);
    return reportJson;
  }

  /**
   * 上报广告数据
   *
   * @param actionType 0曝光、1缓存、6广告物料准备完毕、10000广告点击事件
   */
  private void sendTrackings(int actionType, List<Tracking> trackings, String trackReqId, String placeIdInApp, String postObj) {
    // Java always supports UTF-8, so the catch below is not expected to run.
    String b64 = "";
    try {
      b64 = URLEncoder.encode(postObj, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // A fresh random id signs the payload once per event, and that same content is reused as the
    // body of every POST below.
    String content = CryptoUtil.buildSignedPayload(CryptoUtil.randomId(), b64);

    // With no trackings the method returns after building the payload and sends nothing.
    if (trackings == null || trackings.size() <= 0) {
      return;
    }
    for (Tracking tracking : trackings) {
      //过滤掉不是本次的数据
      if (tracking.getType() != actionType) {
        continue;
      }
      List<String> trackingurls = tracking.getTrackingurls();
      if (trackingurls == null || trackingurls.size() <= 0) {
        //无上报地址
        continue;
      }

      // 开始上报
      for (String trackUrl : trackingurls) {
        // Macros are filled per URL, so {{TIMESTAMP}} can differ slightly between the URLs of one
        // event.
        String finalTrackUrl = fillMacros(trackReqId, placeIdInApp, trackUrl);
        // 1-->POST
        // 其他-->GET

        if (tracking.getMethod() == 1) {
          try {
            // 汇报曝光信息使用POST请求方式
            OkHttpUtil.getInstance().postJson(finalTrackUrl, new OkHttpUtil.ResultCallback<String>() {
              @Override
              public void onSuccess(String response) {
              }

              @Override
              public void onFailure(Request request, Exception e) {
                AdLog.debug(tag, request.body().toString() + " e.getMessage()=" + e.getMessage());
              }
            }, content);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          try {
            // 其他部分上报使用GET请求方式
            OkHttpUtil.getInstance().get(finalTrackUrl, new OkHttpUtil.ResultCallback<String>() {
              @Override
              public void onSuccess(String response) {
              }

              @Override
              public void onFailure(Request request, Exception e) {
                AdLog.debug(tag, request.url().toString() + " e.getMessage()=" + e.getMessage());
              }
            });
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    } // for
  }


  /**
   * 给宏赋值
   */
  private String fillMacros(String reqId, String placeId, String trackurl) {
    // The whole URL is percent-decoded first, so encoded macros such as %7B%7BREQID%7D%7D become
    // matchable. Decoding also turns '+' into a space and unescapes the rest of the URL. Each
    // replacement hits every occurrence and is inserted raw, so a user agent with spaces keeps its
    // spaces.
    String tk = URLDecoder.decode(trackurl);
    if (tk.contains("{{TIMESTAMP}}")) {
      tk = tk.replace("{{TIMESTAMP}}", "" + System.currentTimeMillis());
    }
    if (tk.contains("{{REQID}}")) {
      tk = tk.replace("{{REQID}}", reqId);
    }
    if (tk.contains("{{ADID}}")) {
      tk = tk.replace("{{ADID}}", placeId);
    }
    if (tk.contains("{{UA}}")) {
      tk = tk.replace("{{UA}}", UserAgent.getUserAgent());
    }
    return tk;
  }

}
