/*
 * Wraps runtime-permission checks and requests in static helpers that turn the grant state and
 * rationale flag into calls on PermissionCallback or SimpleCallback. getDeniedPermissions filters
 * an array down to the permissions not yet granted, and the array-based helpers build on it before
 * either requesting or classifying the denials. Requests and rationale checks go through
 * ActivityCompat and cast the Context to Activity. The outcome of a request arrives later in the
 * Activity's result callback, where isGranted and verifyPermissionResult interpret it.
 * openAppSettings sends the user to the system page for manual changes.
 */
package app.util.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {


    /**
     * 检查权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean hasPermission(Context context, String permission) {
        int result = ContextCompat.checkSelfPermission(context, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 请求权限
     *
     * @param context
     * @param permission
     */
    public static void requestPermission(Context context, String permission, int requestCode) {
        // Because of the cast, passing a non-Activity Context such as the application context
        // throws ClassCastException.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
    }


    /**
     * 检查权限是否有存在被拒绝
     *
     * @param context
     * @param permissionArray
     * @return
     */
    public static List<String> getDeniedPermissions(Context context, String[] permissionArray) {
        List<String> deniedPermissionList = new ArrayList<>();
        // Keeps the input order. An empty array yields an empty list, which the callers below
        // treat as everything granted.
        for (int i = 0; i < permissionArray.length; i++) {
            boolean permission = hasPermission(context, permissionArray[i]);
            if (!permission) {
                deniedPermissionList.add(permissionArray[i]);
            }
        }
        return deniedPermissionList;
    }


    /**
     * 请求权限
     *
     * @param context
     * @param requestsList
     * @param requestsCode
     */
    public static void requestPermissions(Context context, String[] requestsList, int requestsCode) {
        ActivityCompat.requestPermissions((Activity) context, requestsList, requestsCode);
    }


    /**
     * 获取被拒绝的权限是否需要解释
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean shouldShowRationale(Context context, String permission) {
        // This flag is false both before the first request and after the user has chosen not to be
        // asked again, so false alone does not tell the two apart.
        boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
        return rationale;
    }


    /**
     * 检查权限列表，只要有一个被拒绝的权限不需要解释即回调拒绝，回调参数为传入的全部权限
     *
     * @param context
     * @param permissionArray
     * @param callback
     */
    public static void checkPermissionsWithRationale(Context context, String[] permissionArray, PermissionCallback callback) {
        List<String> deniedPermissionList = getDeniedPermissions(context, permissionArray);
        if (deniedPermissionList.size() != 0) {
            boolean isReject = false;
            // Any single denied permission without a rationale flag marks the whole set as
            // rejected, and both callbacks receive the full input array. Example: A granted, B
            // denied with rationale, C denied without; the loop stops at C and onDenied gets A, B
            // and C.
            for (int i = 0; i < deniedPermissionList.size(); i++) {
                boolean rationale = shouldShowRationale(context, deniedPermissionList.get(i));
                if (!rationale) {
                    isReject = true;
                    break;
                }
            }
            if (isReject) {
                callback.onDenied(permissionArray);
            } else {
                callback.onRationaleNeeded(permissionArray);
            }
        } else {
            callback.onGranted();
        }
    }


    /**
     * 将权限列表转为数组并执行权限请求
     *
     * @param context
     * @param deniedPermissionList
     * @param requestCode
     */
    public static void requestPermissionList(Context context, List deniedPermissionList, int requestCode) {
        // The raw List needs the String[] cast. toArray fills the correctly sized typed array that
        // is passed in and returns it.
        requestPermissions(context, (String[]) deniedPermissionList.toArray(new String[deniedPermissionList.size()]), requestCode);
    }

    /**
     * 判断当前是否拥有该权限，如果没有，请求权限
     *
     * @param context
     * @param permission
     * @param requestCode
     */
    public static void requestPermissionIfNeeded(Context context, String permission, int requestCode) {
        boolean permission1 = hasPermission(context, permission);
        if (!permission1) {
            requestPermission(context, permission, requestCode);
        }
    }

    /**
     * 判断权限列表中是否有权限是否没有权限
     *
     * @param context
     * @param permissionList
     * @param requestCode
     */
    public static void requestPermissionsIfNeeded(Context context, String[] permissionList, int requestCode) {
        List deniedPermissionList = getDeniedPermissions(context, permissionList);
        // There is no emptiness check, so when everything is already granted the request is still
        // made, with an empty array.
        requestPermissionList(context, deniedPermissionList, requestCode);
    }


    /**
     * 判断权限，同时执行权限请求后的回调
     *
     * @param context
     * @param permission
     * @param callback
     */
    public static void checkPermissionCallback(Context context, String permission, PermissionCallback callback) {
        boolean permission1 = hasPermission(context, permission);
        if (permission1) {
            callback.onGranted();
        } else {
            boolean rationale = shouldShowRationale(context, permission);
            if (rationale) {
                callback.onRationaleNeeded(permission);
            } else {
                callback.onDenied(permission);
            }
        }
    }

    /**
     * 判断权限是否被允许，只有所有被拒绝的权限都不需要解释时才回调拒绝
     *
     * @param context
     * @param permissionList
     * @param callback
     */
    public static void checkPermissionsCallback(Context context, String[] permissionList, PermissionCallback callback) {
        List deniedPermissionList = getDeniedPermissions(context, permissionList);
        if (deniedPermissionList.size() != 0) {
            // This is the opposite rule to checkPermissionsWithRationale: one denied permission
            // with a rationale flag is enough for onRationaleNeeded, and only the denied
            // permissions are passed. Example: A granted, B denied with rationale, C denied
            // without gives onRationaleNeeded(B, C).
            boolean isReject = true;
            for (int i = 0; i < deniedPermissionList.size(); i++) {
                boolean rationale = shouldShowRationale(context, (String) deniedPermissionList.get(i));
                if (rationale) {
                    isReject = false;
                    break;
                }
            }
            String[] refusedPermissionArray = (String[]) deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
            if (isReject) {
                callback.onDenied(refusedPermissionArray);
            } else {
                callback.onRationaleNeeded(refusedPermissionArray);
            }
        } else {
            callback.onGranted();
        }
    }


    /**
     * 判断权限，并且执行通过的回调
     *
     * @param context
     * @param permission
     * @param requestCode
     * @param callback
     */
    public static void requestPermissionWithCallback(Context context, String permission, int requestCode, SimpleCallback callback) {
        boolean permission1 = hasPermission(context, permission);
        if (permission1) {
            callback.onGranted();
        } else {
            // The callback fires only when the permission is already held. After a request, the
            // result must be handled in the Activity, for instance with verifyPermissionResult.
            requestPermission(context, permission, requestCode);
        }
    }


    /**
     * 判断权限，并且执行通过的回调
     *
     * @param context
     * @param permissionList
     * @param requestCode
     * @param callback
     */
    public static void requestPermissionsWithCallback(Context context, String[] permissionList, int requestCode, SimpleCallback callback) {
        List deniedPermissionList = getDeniedPermissions(context, permissionList);
        // onGranted runs only when nothing is missing. Otherwise just the missing permissions are
        // requested, and the callback is not invoked.
        if (deniedPermissionList.size() == 0) {
            callback.onGranted();
        } else {
            requestPermissionList(context, deniedPermissionList, requestCode);
        }
    }


    /**
     * 判断权限校验的结果
     *
     * @param grantResults
     * @return
     */
    public static boolean isGranted(int[] grantResults) {
        // Only the first entry is inspected, so this fits single-permission requests. An empty
        // array counts as not granted.
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 判断权限是否通过，决定接下来的操作
     *
     * @param context
     * @param permission
     * @param grantResult
     * @param callback
     */
    public static void verifyPermissionResult(Context context, String permission, int[] grantResult, PermissionCallback callback) {
        boolean granted = isGranted(grantResult);
        if (granted) {
            callback.onGranted();
        } else {
            // After a refusal, a false rationale flag means the user declined and asked not to be
            // asked again, so onDenied is the point at which openAppSettings can be offered.
            boolean rationale = shouldShowRationale(context, permission);
            if (rationale) {
                callback.onRationaleNeeded(permission);
            } else {
                callback.onDenied(permission);
            }
        }
    }


    /**
     * 跳转到设置页面，手动修改权限
     *
     * @param context
     */
    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets the settings screen start from a Context that is not an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above open this package's details screen through a package: URI. Older
        // versions use the settings app's InstalledAppDetails component with the package name as
        // an extra. The second test covers every version the first does not.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));

        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName",
                    context.getPackageName());
        }
        context.startActivity(localIntent);
    }


    /**
     * 权限请求回调
     */
    public interface PermissionCallback {
        /**
         * onDenied and onRationaleNeeded take varargs, so one callback serves both the
         * single-permission and the array helpers. Whether they receive all requested permissions
         * or only the denied ones depends on the helper that calls them.
         */
        void onGranted();

        void onDenied(String... permission);

        void onRationaleNeeded(String... permission);
    }


    /**
     * Used by the request helpers, which call onGranted only when nothing needed requesting.
     */
    public interface SimpleCallback {
        void onGranted();
    }


}
