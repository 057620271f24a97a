/*
 * Initialises the ad SDK. It checks the platform file providers, records screen size and config,
 * picks a device identifier and requests the ad configuration from the server. The response is
 * decrypted with the random request id, URL-decoded and parsed. Only a code-0 response with a
 * non-empty ad_list reaches configHandler, which caches it in AdResponseCache and signals
 * adLoadHandler. adLoadHandler starts analytics and the GDT and CSJ ad SDKs from the cached list.
 * init also posts to adLoadHandler early, so SDKs can start from a response already cached before
 * the new request completes.
 */
package com.jy.jysdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.google.gson.Gson;
import com.jy.jysdk.adnet.http.request.SlotInfo;
import com.jy.jysdk.adnet.http.response.ADInfo;
import com.jy.jysdk.adnet.http.response.ADResponseBean;
import com.jy.jysdk.adnet.http.response.SKSet;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import ad.kuaishou.AdLoader;
import ad.kuaishou.GdtAds;
import app.context.AppContextHolder;
import app.crypto.CryptoUtil;
import app.model.cache.AdResponseCache;
import app.session.SessionManager;
import ad.sdk.core.util.AdLog;
import ad.sdk.core.util.EventStats;
import sdk.ad.core.common.MdidHelper;
import sdk.ad.core.base.util.Preconditions;
import app.util.device.OkHttpUtil;
import app.util.device.PhoneInfoUtil;

import okhttp3.Request;

/**
 * 程序入口
 */
public class JYSDK {
    public final String tag = "JYSDK";
    /**
     * Lazily created shared instance; both handlers are created with the object, so they bind to
     * the Looper of the thread that first calls getInstance.
     */
    public static JYSDK instance;
    public List<SlotInfo> slotInfos;

    public static JYSDK getInstance() {
        if (instance == null)
            instance = new JYSDK();
        return instance;
    }

    public Application application;

    /**
     *  初始化SDK入口
     * @param application  当前应用的application
     * @param customConfig 初始化广告信息信息
     */
    @SuppressLint("WrongConstant")
    public void init(Application application, JYAdConfig customConfig) {
        Preconditions.checkNotNull(application,"Context is null, please check.");
        Preconditions.checkNotNull(customConfig,"JYAdConfig is null, please check.");

        AdLog.info("SDKInfo","当前版本为1.0.0");
        this.application = application;
        slotInfos = customConfig.getSlotInfos();
        AppContextHolder.initContext(application.getApplicationContext());
        // Starts true and is ANDed with the file-provider check of each SDK that is present. An
        // SDK whose classes are missing throws from Class.forName, is logged, and leaves the flag
        // unchanged. Example: GDT present and passing with CSJ absent leaves isInit true.
        boolean isInit = true;



        try {
            // The same file path, in the OD folder of the app's external files directory, is given
            // to both checks.
            String filePath  = application.getExternalFilesDir("OD")+"/";
            String outpath =  filePath+"111.apk";
            File file = new File(outpath);
            try {
                //查找类路径是否有Sdk
                Class.forName("com.qq.e.ads.splash.SplashAD");
                isInit = isInit && GdtAds.getInstance().checkFileProvider(application,file);
            }catch (Exception e){
                e.printStackTrace();
                AdLog.error(tag, "init error com.qq.e.ads.splash.SplashAD");
            }
            try {
                //查找类路径是否有Sdk
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                isInit &= AdLoader.getInstance().checkFileProvider(application,file);
            }catch (Exception e){
                e.printStackTrace();
                AdLog.error(tag, "init error com.bytedance.sdk.openadsdk.TTAdSdk");
            }

        }catch (Exception e){
            e.printStackTrace();
            AdLog.error(tag, "try");
        }

        // A failed check stops init here, so there is no SDK initialisation message, no identifier
        // lookup and no config request.
        if (isInit==false){
            AdLog.error("initError", "初始化失败");
            return;
        }

        //正常的处理
        Message msg = new Message();
        adLoadHandler.sendMessage(msg);

        SessionManager.screenWidth = application.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        SessionManager.screenHeight = application.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        SessionManager.adConfig = customConfig;

        //获取OAID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && SessionManager.hasSessionId(application) == false) {

            try {
                // All four MSA classes must be present; any missing one throws, skips MdidHelper
                // and falls back to a session id.
                Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
                Class.forName("com.bun.miitmdid.core.ErrorCode");
                Class.forName("com.bun.supplier.IIdentifierListener");
                Class.forName("com.bun.supplier.IdSupplier");
                MdidHelper.init(application);
                MdidHelper.loadIds(application);
            } catch (Exception e) {
                SessionManager.getSessionId(application);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && EventStats.getInstance().getIdType().equals("imei") == false) {
            // Without READ_PHONE_STATE the IMEI cannot be read, so a session id is used instead.
            if (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                SessionManager.getSessionId(application);
            } else {
                //开始获取IMEI
                TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm.getDeviceId();
                // Only a non-null, non-empty IMEI switches the id type to imei; otherwise the
                // session id path is taken.
                if (imei != null && imei.equals("") == false) {
                    EventStats.getInstance().setImei(imei);
                    EventStats.getInstance().setIdType("imei");
                } else {
                    SessionManager.getSessionId(application);
                }
            }
        }

        //请求配置信息
        requestAdConfig();
    }


    /**
     * 设置是否为debug模式
     * @param isDebug ：是否为测试模式（True：测试模式）
     */
    public void setIsDebug(boolean isDebug) {
        AdLog.setDebug(isDebug);
    }


    //广告请求
    private void requestAdConfig() {
        // Stays empty if URL encoding fails, and the request is then still sent, with an empty
        // payload inside the signed body.
        String postData = "";
        try {
            // This random id is used twice: inside the signed request payload and as the key for
            // decrypting this request's response, so the callback must keep this exact value.
            final String requestId = CryptoUtil.randomId();

            String deviceJson  = PhoneInfoUtil.getInstance().getDeviceJson() ;
            try {
                //进行URLEncoder.encode()编码，把空格换成加号后。在解码的时候就可以变回空格了
                postData = URLEncoder.encode(deviceJson,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                AdLog.error("加密","初始化请求加密失败");
            }

            OkHttpUtil.ResultCallback<String> callback = new OkHttpUtil.ResultCallback<String>() {
                @Override
                public void onFailure(Request request, Exception e) {
                    AdLog.debug("SDKInit", "getAdInfo onError "+e.getMessage());
                    AdLog.error("onError", "初始化请求失败");
                }
                @Override
                public  void  onSuccess(String response) {
                    AdLog.debug("SDKInit", "onResponse "+response);
                    String responseDataJson = CryptoUtil.aesDecryptBase64(response, requestId);

                    // If URL decoding fails, the decrypted but still encoded text is parsed as it
                    // is.
                    try {
                        responseDataJson = URLDecoder.decode(responseDataJson,"utf-8");
                    } catch (UnsupportedEncodingException e){
                        e.printStackTrace();
                        AdLog.error("httpresponse", "初始化请求解析失败");
                    }
                    AdLog.debug("SDKInit","onResponse  DecryptaUtil: "+responseDataJson);

                    //过滤数据  如果 code非0 || ad_list ==null || ad_list 长度为0

                    try {
                        Gson gson = new Gson();
                        ADResponseBean mADResponseBean = gson.fromJson(responseDataJson, ADResponseBean.class);
                        // The response is accepted only if it parses, its code is 0 and ad_list
                        // has at least one entry; otherwise it is logged and dropped, and the
                        // cache is left unchanged. Example: code 0 with an empty ad_list is
                        // dropped.
                        if (!(mADResponseBean != null && mADResponseBean.getCode() == 0 && mADResponseBean.getAd_list() != null && mADResponseBean.getAd_list().size() > 0)) {
                            AdLog.debug("SDKInit"," onResponse(GGLoadRequester.java:304)" + mADResponseBean);
                            return;
                        }
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = responseDataJson;
                        // handleMessage is called directly rather than sent, so caching runs
                        // synchronously on the HTTP callback's thread, while the follow-up message
                        // to adLoadHandler is queued normally.
                        configHandler.handleMessage(msg);



                    } catch (Exception e) {
                        // Json解析失败
                        e.printStackTrace();
                    }
                }
            };
            // The jysdk.adserver system property overrides the server address; without it the
            // built-in default is used.
            OkHttpUtil.getInstance().postJson(System.getProperty("jysdk.adserver", "https://ss1.adserver.example/index2.php"), callback, CryptoUtil.buildSignedPayload(requestId,postData));

        }catch (Exception e){
            e.printStackTrace();
            AdLog.debug("SDKInit", " ");
        }
    }

    //缓存广告请求信息
    public Handler configHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 1 is accepted and ignored; only what 3 carries a response string.
                case 1:
                    break;
                case 3: {
                    String info = (String) msg.obj;
                    // The decoded JSON string is stored as it is; hasAds and getAdResponse read
                    // from this cache.
                    AdResponseCache.getInstance().saveResponse(info);

                    Message msg2 = new Message();
                    msg2.what = 1;
                    adLoadHandler.sendMessage(msg2);
                    break;
                }
            }
        }
    };

     /**
      * Handles the what 0 message from init and the what 1 message after a fresh response in the
      * same way. Its flags are locals, so each message starts from false and repeats every
      * initialisation.
      */
     public  Handler  adLoadHandler= new Handler(){
         @Override
         public void handleMessage(@NonNull Message msg) {
             super.handleMessage(msg);
             // 初始化各平台SDK

             if (AdResponseCache.getInstance().hasAds()){
                 // Each flag limits its SDK to one initialisation per message, using the first ad
                 // entry that supplies the needed id.
                 boolean umengInit  = false ;
                 boolean  ksmanagerInit  = false ;
                 boolean  ttInit =  false ;
                 boolean  isCsj = false  ;
                 boolean  isGdt = false ;

                 for (ADInfo mADInfo:  AdResponseCache.getInstance().getAdResponse().getAd_list()){
                     // Umeng is initialised from the first entry with a non-empty umid, with the
                     // fixed channel MUAD; umids in later entries are ignored.
                     if (umengInit ==false && TextUtils.isEmpty( mADInfo.getUmid().getUmid())==false){
                         //初始化友盟 :
                         UMConfigure.init(application, mADInfo.getUmid().getUmid(), "MUAD", UMConfigure.DEVICE_TYPE_PHONE, null);
                         MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                         umengInit = true ;
                     }

                     // Kuaishou Turbo uses the first non-empty ksid together with the ksname from
                     // that same entry.
                     if (ksmanagerInit ==false && TextUtils.isEmpty( mADInfo.getUmid().getKsid())==false){
                         TurboAgent.init(TurboConfig
                                 .TurboConfigBuilder
                                 .create(application)
                                 .setAppId(mADInfo.getUmid().getKsid())
                                 .setAppName(mADInfo.getUmid().getKsname())
                                 .build());
                         ksmanagerInit = true  ;
                     }

                     if (ttInit ==false  && TextUtils.isEmpty( mADInfo.getUmid().getTtid())==false){
                         //初始化头条统计
                         InitConfig config = new InitConfig(mADInfo.getUmid().getTtid(),SessionManager.adConfig.getChannelId());
                         config.setUriConfig(0);
                         config.setLogger(new ILogger() {
                             @Override
                             public void log(String s, Throwable throwable) {
                                 AdLog.info(tag, s);
                             }
                         });
                         config.setEnablePlay(true);
                         // 打开a/b测试功能
                         config.setAbEnable(true);
                         config.setAutoStart(true);
                         AppLog.init(application, config);
                         ttInit = true;
                     }

                     // Scans every slot of the entry: sktype 3 initialises CSJ and sktype 1
                     // initialises GDT, each at most once, with that slot's appid; other types are
                     // skipped.
                     for ( SKSet skSet   : mADInfo.getAdset().getSlist()){
                         int sktype = skSet.getSktype();
                         switch (sktype) {
                             case 3:
                                 if (isCsj){
                                     AdLog.debug(tag,"if (csj)" +isCsj);
                                     break;
                                 }
                                 try {
                                     //查找类路径是否有Sdk
                                     Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                                     AdLoader.getInstance().init(application,skSet.getAppid());
                                 } catch (Exception e) {
                                     // When the class probe fails, break leaves isCsj false, so a
                                     // later type-3 slot repeats the probe.
                                     break;
                                 }
                                 try {
                                     AdLog.debug(tag,"csj = true;" +true);
                                 }catch (Exception e){

                                 }
                                 isCsj = true  ;

                                 break;
                             case 1:
                                 if (isGdt){
                                     AdLog.debug(tag,"if (gdt)" +isGdt);
                                     break;
                                 }
                                 try {
                                     //查找类路径是否有Sdk
                                     Class.forName("com.qq.e.ads.splash.SplashAD");
                                     GdtAds.getInstance().initSdk(application, skSet.getAppid());
                                 } catch (Exception e) {
                                     break;
                                 }
                                 try {
                                     AdLog.debug(tag,"gdt = true;" +true);
                                 }catch (Exception e){

                                 }
                                 isGdt = true ;
                                 break;
                         }
                         AdLog.debug(tag,"ks:false csj:"+isCsj +" gdt:" + isGdt);
                         // Once both SDKs are up, the whole handler returns, so umeng, Kuaishou
                         // Turbo and TT are not checked in any remaining entries. Example: if the
                         // first entry has CSJ and GDT slots but no ttid, TT analytics is not
                         // initialised by this message, even when the second entry has one.
                         if (isCsj && isGdt){
                            return;
                         }
                     }
                 }
             }
         }
     };

}
