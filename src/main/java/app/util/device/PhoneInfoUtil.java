/*
 * Gathers device, app and user details and serializes them with Gson as the JSON body of an ad
 * request. getDeviceJson builds an ADRequestBean in buildRequestBean. Its device part comes from
 * getDeviceInfo, which reads Build fields, telephony, connectivity, Wi-Fi, display, storage and
 * settings through the application context from AppContextHolder. The app part comes from
 * SessionManager.adConfig and the user part from MobileUserCache. The static carrier, SIM,
 * mobile-data and serial helpers take their own Context. Several lookups fall back to "", null, 0
 * or a negative code instead of throwing.
 */
package app.util.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.jy.jysdk.adnet.http.request.ADRequestBean;
import com.jy.jysdk.adnet.http.request.MobileUser;
import com.jy.jysdk.adnet.http.request.PhoneDevice;
import com.jy.jysdk.adnet.http.request.RequestAppInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.UUID;

import app.context.AppContextHolder;
import app.model.cache.MobileUserCache;
import app.session.SessionManager;
import ad.sdk.core.util.EventStats;
import app.util.network.NetworkAddressUtil;
import app.util.network.UserAgent;

/**
 * 获取手机基本信息
 */

public class PhoneInfoUtil {

    public static final String TAG = "PhoneInfoUtil";
    public Gson gson;

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built object with
     * its Gson set.
     */
    public static volatile PhoneInfoUtil instance;

    public static PhoneInfoUtil getInstance() {
        if (instance == null) {
            synchronized (PhoneInfoUtil.class) {
                if (instance == null) {
                    instance = new PhoneInfoUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Returns -1 when the SIM is not ready. It returns -2 when mobile data is off or its state
     * could not be read, since isMobileDataEnabled then reports false. Otherwise it maps the SIM
     * operator code to 2, 1 or 3, and any unlisted code to 0.
     */
    public static int getCarrierType(Context context) {
        int carrier = 0;

        String operator = null;
        if (!PhoneInfoUtil.isSimReady(context)) {
            return -1;
        } else if (!isMobileDataEnabled(context)) {
            return -2;
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            operator = tm.getSimOperator();

            // The groups are tested in order 2, 1, 3. For example, "46002" misses the first group,
            // matches the second and gives 1. Unlike getCarrierCode, "46008" is not in the group
            // for 1 here and ends as 0.
            if (!"46001".equals(operator) && !"46006".equals(operator) && !"46009".equals(operator)) {
                if (!"46000".equals(operator) && !"46002".equals(operator) && !"46004".equals(operator) && !"46007".equals(operator)) {
                    if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
                        carrier = 3;
                    }
                } else {
                    carrier = 1;
                }
            } else {
                carrier = 2;
            }

            return carrier;
        }
    }

    @SuppressLint("MissingPermission")
    private String getImei() {
        TelephonyManager tm = (TelephonyManager) AppContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceIMEI = "";

        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return "";
        }
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            deviceIMEI = tm.getImei();
        }
        if (deviceIMEI == null || deviceIMEI.isEmpty()) {
            return "";
        } else {
            return deviceIMEI;
        }
    }

    public PhoneInfoUtil() {
        gson = new Gson();
    }

    /**
     * 检测手机的SIM卡是否准备就绪
     *
     * @param context 上下文
     * @return true：准备就绪，false：未准备就绪
     */
    public static boolean isSimReady(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return TelephonyManager.SIM_STATE_READY == tm.getSimState();
    }

    /**
     * 获取手机的总内存，返回总内存字节数除以1024后的数值，以"MB"为后缀
     *
     * @return
     */
    private String getTotalMemory() {
        ActivityManager am = (ActivityManager) AppContextHolder.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        long mem = mi.totalMem / 1024;
        return mem + "MB";
    }

    public static int getCarrierCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperator();

        // Same mapping as getCarrierType but without the SIM and mobile-data checks, and with
        // "46008" in the group for 1. An empty or null operator matches nothing and gives 0.
        return !"46001".equals(operator) && !"46006".equals(operator) && !"46009".equals(operator) ? (!"46000".equals(operator) && !"46002".equals(operator) && !"46004".equals(operator) && !"46007".equals(operator) && !"46008".equals(operator) ? (!"46003".equals(operator) && !"46005".equals(operator) && !"46011".equals(operator) ? 0 : 3) : 1) : 2;
    }

    /**
     * rom包总大小，返回总字节数换算成的MB数，以"MB"为后缀
     */
    private String getRomSize() {

        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

        long blockCount = stat.getBlockCountLong();           // 总块数
        long availCount = stat.getAvailableBlocksLong();      // 可用块数
        long blockSize = stat.getBlockSizeLong();             // 块大小

        // 计算总大小
        long totalSize = blockCount * blockSize;

        StringBuffer sb = new StringBuffer();
        sb.append("可用block数:" + availCount);
        sb.append("block总数:" + blockCount).append("\r\n");
        sb.append(" 每个block大小:" + blockSize).append("\r\n");
        sb.append(" 可用ROM:" + availCount * blockSize + "B");
        sb.append(" 总ROM:" + totalSize + "B");

        // Example: 1000000 blocks of 4096 bytes give 4096000000 bytes, returned as "3906MB".
        return totalSize / 1024 / 1024 + "MB";
    }

    /**
     * 封装设备信息 ADRequestBean
     *
     * @return
     */
    private ADRequestBean buildRequestBean() {
        ADRequestBean bean = new ADRequestBean();
        // A new random UUID on every call gives each request its own id. Slot info, like the app
        // info, is read from SessionManager.adConfig, which must be set before getDeviceJson runs.
        bean.setRequestid(UUID.randomUUID().toString());
        bean.setSupportdpl(1);
        bean.setInterver("1.5");
        bean.setDevice(getDeviceInfo());
        bean.setReqestapp(getAppInfo());
        bean.setSlotinfo(SessionManager.adConfig.getSlotInfos());
        bean.setUser(getUserInfo());
        return bean;
    }

    /**
     * 获取android设备串号
     *
     * @return
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    public static String getSerialNumber() {
        String serial;
        try {
            // From API 26 Build.getSerial() is used, which throws SecurityException without the
            // phone-state permission. The catch turns that case into "". Below 26 the Build.SERIAL
            // field is read.
            serial = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ? android.os.Build.getSerial() : Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("e", "读取序列号异常：" + e.toString());
            serial = "";
        }
        return serial;
    }


    /**
     * 获取Android屏幕方向
     *
     * @return
     */
    private int getOrientation() {
        Configuration configuration = AppContextHolder.getAppContext().getResources()
                .getConfiguration();
        // Only landscape maps to 1. Portrait, square and undefined orientations all give 0.
        int orientation = Configuration.ORIENTATION_LANDSCAPE != configuration.orientation ? 0
                : 1;
        return orientation;
    }

    public RequestAppInfo getAppInfo() {
        RequestAppInfo appInfo = new RequestAppInfo();
        appInfo.setId(SessionManager.adConfig.getAppId());
        appInfo.setAppname(SessionManager.adConfig.getAppName());
        appInfo.setApppack(SessionManager.adConfig.getApplicationId());
        appInfo.setAppver(SessionManager.adConfig.getVersionName());
        appInfo.setAppqd(SessionManager.adConfig.getChannelId());
        return appInfo;
    }

    public String getDeviceJson() {
        // Every call rebuilds the whole bean, so the request id and every device reading are fresh
        // each time.
        return gson.toJson(buildRequestBean());
    }

    public MobileUser getUserInfo() {
        // The object returned by the cache gets user id "0" and the current IP from
        // NetworkAddressUtil before it is returned.
        MobileUser user = MobileUserCache.getInstance().getMobileUser();
        user.setUserid("0");
        user.setCip(NetworkAddressUtil.getIpAddress(true));
        return user;
    }

    private String getSystemSerialNo() {
        try {
            // Calls the hidden SystemProperties.get(key, default) through reflection. It yields
            // "unknown" when the property is unset and null when any reflective step throws.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) (get.invoke(c, "ro.serialno", "unknown"));
        } catch (Exception ignored) {
        }
        return null;
    }

    public PhoneDevice getDeviceInfo() {
        PhoneDevice device = new PhoneDevice();

        //设置UA
        device.setCua(UserAgent.getUserAgent());

        //操作系统版本 例如：8.0、9.0
        device.setVos(Build.VERSION.RELEASE);

        //操作系统版本API例如：android 8.0-26 android 9.0-28
        device.setOspai(android.os.Build.VERSION.SDK_INT);

        device.setC_os(0);

        device.setMuidtype(1);
        //获取IMEI码
        device.setMuid(getImei());

        //获取OAID
        device.setOaid(EventStats.getInstance().getOaid());

        //获取连接方式 0:未知 1:Wi-Fi 2:2G 3:3G 4:4G
        device.setConn(getNetworkType());

        //获取运营商 选项：0:未知 1:CMCC 2:CUCC 3:CTEL
        device.setCarrier(getCarrierCode(AppContextHolder.getAppContext()));

        //设置宽高
        int[] screenSize = getScreenSize();
        // getScreenSize puts the shorter side first, so cw is the smaller dimension and ch the
        // larger, whatever the current orientation.
        device.setCw(screenSize[0]);
        device.setCh(screenSize[1]);

        //手机厂商
        device.setVendor(getBrand());

        //获取设备制造厂商(如Google,小米)
        device.setMake(getManufacturer());

        //手机型号
        device.setModel(getModel());

        //设备类型 1:手机 2:平板
        device.setTdevice(getScreenType());

        //屏幕方向 0:竖屏 1:横屏
        device.setCori(getOrientation());

        //Mac Addr 网卡物理地址
        device.setCmac(NetworkAddressUtil.getMacAddress());

        device.setDensity_dpi(getDensityDpi(AppContextHolder.getAppContext()));

        //  Android/Settings 唯一标识
        device.setAid(getAndroidId());

        //当前连接Wi-Fi的BSSID
        device.setWifimac(getWifiInfo(AppContextHolder.getAppContext()).getBSSID());

        //wifi
        device.setWifi(getWifiInfo(AppContextHolder.getAppContext()).getSSID());

        // Milliseconds since boot, including time spent in deep sleep.
        device.setPowertime(SystemClock.elapsedRealtime());

        device.setBuild_serial(getSerialNumber());

        //设备的cpu 架构
        device.setCpu_abi(getCpuAbi());

        device.setRom(getRomSize());

        // May be null when the reflective lookup fails.
        device.setSerno(getSystemSerialNo());

        device.setHardwareaddress(getHardwareAddress());

        device.setGname(getGroupName());

        return device;
    }

    /**
     * Always empty, so gname is sent as an empty string; the same holds for hardwareaddress below.
     */
    private String getGroupName() {
        return "";
    }

    private String getHardwareAddress() {
        return "";
    }

    /**
     * 获取Wi-Fi具体信息
     *
     * @param context
     * @return
     */
    private WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    /**
     * 获取网络连接类型
     *
     * @return
     */
    private int getNetworkType() {
        String networkName = getNetworkName(AppContextHolder.getAppContext().getApplicationContext());
        // Maps names from getNetworkName to codes. "null", "" and anything else give 0. Example:
        // an LTE connection gives "4G" and therefore 4.
        int type = networkName.equals("wifi") ? 1 :
                networkName.equals("2G") ? 2 :
                        networkName.equals("3G") ? 3 :
                                networkName.equals("4G") ? 4 : 0;

        return type;
    }

    @SuppressLint("WifiManagerLeak")
    private String getMacAddress() {
        WifiManager wifiManager = (WifiManager) AppContextHolder.getAppContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    /**
     * 检测移动数据是否开启
     *
     * @param context
     * @return
     */
    public static boolean isMobileDataEnabled(Context context) {
        try {
            // Reads the hidden getMobileDataEnabled through reflection. Any failure, including a
            // missing or inaccessible method, is logged and reported as false.
            Method enabledM = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            enabledM.setAccessible(true);
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return (boolean) enabledM.invoke(cm);
        } catch (Throwable weTried) {
            Log.d("isMobileDataEnabled", "Check mobile data encountered exception");
        }
        return false;
    }

    private String getCpuAbi() {
        return Build.CPU_ABI;
    }

    private String getCpuAbi2() {
        return Build.CPU_ABI2;
    }

    private String getBoard() {
        return Build.BOARD;
    }


    private String getBrand() {
        return Build.BRAND;
    }

    private String getBuildId() {
        return Build.ID;
    }

    private String getDevice() {
        return Build.DEVICE;
    }


    private String getDisplay() {
        return Build.DISPLAY;
    }

    private String getFingerprint() {
        return Build.FINGERPRINT;
    }


    private String getManufacturer() {
        return Build.MANUFACTURER;
    }


    private String getModel() {
        return Build.MODEL;
    }

    private String getProduct() {
        return Build.PRODUCT;
    }

    private String getTags() {
        return Build.TAGS;
    }


    /**
     * 获取网络名
     *
     * @param context
     * @return
     */
    private String getNetworkName(Context context) {
        String str = "";
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the literal string "null" is stored, not a null reference, so the
        // equals calls in getNetworkType never meet null. A mobile subtype outside the three lists
        // below leaves "".
        if (info == null) {
            str = "null";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            str = "wifi";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            int subType = info.getSubtype();
            if (subType == TelephonyManager.NETWORK_TYPE_CDMA
                    || subType == TelephonyManager.NETWORK_TYPE_1xRTT
                    || subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == TelephonyManager.NETWORK_TYPE_EDGE) {
                str = "2G";
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                str = "3G";
            } else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
                str = "4G";
            }
        }
        return str;
    }

    private int getScreenType() {
        int tDevice = 1; //手机
        if (isTablet()) {
            tDevice = 2; //平板
        }
        return tDevice;
    }

    /**
     * 判断是否是平板电脑
     *
     * @return
     */
    private boolean isTablet() {
        WindowManager wm = (WindowManager)
                AppContextHolder.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Divides pixels by physical dpi on each axis to get inches, then takes the diagonal.
        // Example: 1600×2560 at 300 dpi gives 5.33 and 8.53 inches and a diagonal of about 10.06,
        // so the device counts as a tablet.
        double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
        double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸
        if (screenInches >= 10.0) {// 尺寸不小于10英寸视为平板
            return true;
        }
        return false;
    }

    private int getDensityDpi(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // The screen density in dots per inch, e.g. 440 for a scale factor of 2.75.
        int density = dm.densityDpi;
        return density;
    }

    private int[] getScreenSize() {

        int screenWidth = 0;
        int screenHeight = 0;

        WindowManager wm = (WindowManager)
                AppContextHolder.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // Orders the pair shorter side first. For example, a landscape 2340×1080 display becomes
        // {1080, 2340}.
        if (screenHeight >= screenWidth) {
            return new int[]{screenWidth, screenHeight};
        } else {
            return new int[]{screenHeight, screenWidth};
        }
    }

    private synchronized String getVersionName(Context context) {
        // Returns null if the package lookup throws. The version-code helper below returns 0 in
        // that case.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private synchronized int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private synchronized String getPackageName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getAndroidId() {

        // The per-app, per-user identifier from secure settings, read through the application
        // context.
        return Settings.Secure.getString(AppContextHolder.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 返回文件内容
     *
     * @param context
     * @param strReportFileName
     * @return
     */
    private String readAssetFile(Context context, String strReportFileName) {
        try {
            // Any failure to open or read the asset is printed and turned into null.
            InputStream stream = context.getAssets().open(strReportFileName);
            return readStream(stream);
        } catch (IOException ioException) {
            ioException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * 流转成String类型
     *
     * @param istream
     * @return
     * @throws Exception
     */
    private String readStream(InputStream istream) throws Exception {
        InputStreamReader reader = new InputStreamReader(istream);
        BufferedReader buffer = new BufferedReader(reader);
        String temp = null;

        StringBuffer sb = new StringBuffer("");
        // Reads line by line and appends "\n" after each line. Original line endings therefore
        // become "\n", and any non-empty input ends with one.
        while ((temp = buffer.readLine()) != null) {
            sb.append(temp);
            sb.append("\n");
        }
        return sb.toString();
    }


}
