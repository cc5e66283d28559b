/*
 * Coordinates runtime permission requests: a permission that is already granted is answered at
 * once; otherwise a request activity is launched and the caller's listener is queued in a
 * per-permission Task. The result methods remove that Task and notify its listeners, so the map
 * also serves as the in-flight marker, and a new activity is started only while it is empty. The
 * class also opens the system or a vendor permission settings screen and tracks first-request
 * flags in preferences. Once the privacy policy is agreed, it runs deferred initialization and a
 * stored jump URI.
 */
package com.tencent.qqlivekid.permission;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.AppInitManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.config.model.xqe.BR;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cocos2dx.javascript.permission.CocosPermissionRequestActivity;

public class PermissionManager {
    /**
     * Lazily created singleton; volatile lets the double-checked lock in getInstance publish a
     * fully built instance.
     */
    private static volatile PermissionManager sInstance;
    /**
     * Holds one Task per permission string. An empty map means no request activity is pending,
     * which requestPermission checks before starting one.
     */
    private ConcurrentHashMap<String, Task> mTaskHashMap = new ConcurrentHashMap<>();
    /**
     * 同意隐私政策后执行的跳转
     */
    private Uri mJumpUri;

    private PermissionManager() {

    }

    /**
     * Fallback screen: the app's details page, addressed by a package: URI. NEW_TASK lets a
     * non-activity context start it, and a failed start is only logged.
     */
    private static void getAppDetailSettingPage(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PermissionManager getInstance() {
        if (sInstance == null) {
            synchronized (PermissionManager.class) {
                if (sInstance == null) {
                    sInstance = new PermissionManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each vendor helper acts only when its OEMUtils predicate is true and targets a fixed
     * settings component. It returns true only if startActivity did not throw, for example when
     * that component is absent on the device.
     */
    private static boolean goHuaweiPermissionPage(Context context) {
        if (OEMUtils.isHuaWeiManufacturer()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.SingleAppActivity");
            intent.setComponent(comp);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static boolean goLGPermissionPage(Context context) {
        if (OEMUtils.isLGManufacturer()) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", context.getPackageName());
            ComponentName comp = new ComponentName("com.android.settings",
                    "com.android.settings.Settings$AccessLockSummaryActivity");
            intent.setComponent(comp);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static boolean goMeizuPermissionPage(Context context) {
        if (OEMUtils.isMEIZUManufacturer()) {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", context.getPackageName());
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static boolean goOPPOPermissionPage(Context context) {
        if (OEMUtils.isOppoManufacturer()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", context.getPackageName());
            ComponentName comp = new ComponentName("com.color.safecenter",
                    "com.color.safecenter.permission.PermissionManagerActivity");
            intent.setComponent(comp);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void goSystemPermissionPage(Context context) {
        if (context == null) {
            return;
        }
        boolean specialOem = false;
        // The || chain short-circuits in order, so the first helper that starts an activity stops
        // the search and later ones are never tried. If none matches or every start fails, the
        // generic app details page is opened.
        if (goXiomiPermissionPage(context) || goVivoPermissionPage(context)
                || goHuaweiPermissionPage(context) || goOPPOPermissionPage(context) || goMeizuPermissionPage(context)
                || goLGPermissionPage(context)) {
            specialOem = true;
        }

        if (!specialOem) {
            getAppDetailSettingPage(context);
        }
    }

    private static boolean goVivoPermissionPage(Context context) {
        boolean isVivo = false;

        // Two component locations are tried in turn; the second is tried only if starting the
        // first threw.
        if (OEMUtils.isVivoManufacturer()) {
            Intent intent = new Intent("com.iqoo.secure.PERMISSION_MANAGER");
            intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.PurviewTabActivity"));
            try {
                context.startActivity(intent);
                isVivo = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!isVivo) {
                Intent intent1 = new Intent("com.iqoo.secure.PERMISSION_MANAGER");
                intent1.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity"));
                try {
                    context.startActivity(intent1);
                    isVivo = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return isVivo;
    }

    private static boolean goXiomiPermissionPage(Context context) {
        if (OEMUtils.isXiaoMiManufacturer()) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            ComponentName componentName = new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.setComponent(componentName);
            intent.putExtra("extra_pkgname", context.getPackageName());
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Creates the Task the first time a permission is seen and appends the listener otherwise. A
     * null listener still creates an empty Task, which is enough to mark the permission as
     * pending. The same listener added twice is stored twice.
     */
    private void addListenerToMap(String permission, OnRequestPermissionResultListener listener) {
        Task task = mTaskHashMap.get(permission);

        if (task == null) {
            task = new Task();
            task.permission = permission;
            task.listenerArrayList = new ArrayList<>();

            if (listener != null) {
                task.listenerArrayList.add(listener);
            }

            mTaskHashMap.put(permission, task);
        } else if (listener != null) {
            task.listenerArrayList.add(listener);
        }
    }

    public boolean checkExternalStoragePermission() {
        return checkPermission(QQLiveKidApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean isRecordGranted() {
        return checkPermission(QQLiveKidApplication.getAppContext(), Manifest.permission.RECORD_AUDIO);
    }

    public boolean checkPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so every permission reports
        // granted.
        if (!AndroidUtils.hasMarshmallow()) {
            return true;
        }
        // WRITE_SETTINGS is a special permission not reflected by checkSelfPermission, so
        // Settings.System.canWrite is asked instead.
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Settings.System.canWrite(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns whichever Task the map's iteration yields first, or null when nothing is pending.
     * ConcurrentHashMap keeps no insertion order, so this is not necessarily the oldest request.
     */
    public Task getNextRequestPermission() {
        if (mTaskHashMap.size() > 0) {
            for (Map.Entry<String, Task> entry : mTaskHashMap.entrySet()) {
                return entry.getValue();
            }
        }

        return null;
    }

    /**
     * Example: CAMERA maps to the preference key "request_android.permission.CAMERA".
     */
    public String getPermissionKey(String permission) {
        return "request_" + permission;
    }

    /**
     * Reads the per-permission flag with a default of true, so a permission with no stored value
     * counts as a first request.
     */
    public boolean isFirstPermissionRequest(String permission) {
        return AppUtils.getValueFromPreferences(getPermissionKey(permission), true);
    }

    /**
     * True only when the permission was asked before, the device runs API 23 or later, and the
     * system no longer wants a rationale shown. That combination is the state left after the user
     * denies with "don't ask again".
     */
    public boolean isPermissionNoAsk(Activity activity, String permission) {
        return !PermissionManager.getInstance().isFirstPermissionRequest(permission) &&
                AndroidUtils.hasMarshmallow() &&
                !activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * 是否已经同意隐私政策协议
     */
    public boolean isPrivacyPolicyAgreed() {
        // Only the exact string "0" means not agreed; null or any other value is treated as
        // agreed.
        return !TextUtils.equals(BR.setting_privacy_agree(), "0");
    }

    public void onCancel(String permission) {
        // The Task is removed before its listeners are notified, so each listener is called once
        // and a later request for the same permission starts afresh. The other result methods
        // below follow the same pattern.
        Task task = mTaskHashMap.remove(permission);
        if (task != null) {
            ArrayList<OnRequestPermissionResultListener> listeners = task.listenerArrayList;
            if (listeners != null) {
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    DialogUtils.OnResultListener listener = listeners.get(i);
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }
        }
    }

    public void onConfirm(String permission) {
        Task task = mTaskHashMap.remove(permission);
        if (task != null) {
            ArrayList<OnRequestPermissionResultListener> listeners = task.listenerArrayList;
            if (listeners != null) {
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    DialogUtils.OnResultListener listener = listeners.get(i);
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            }
        }
    }

    /**
     * After a 200 ms delay via ThreadManager, runs deferred app initialization and then performs
     * the stored jump. Clearing mJumpUri after use means the jump runs at most once; a URI set
     * later through updateJumpUri waits for the next call.
     */
    public void onPrivacyPolicyAgreed(final String permission, final Context context) {
        ThreadManager.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppInitManager.doInitAfterPrivacyPolicyAgreed();

                if (mJumpUri != null) {
                    ActionManager.doKidAction(mJumpUri, context);
                    mJumpUri = null;
                }
            }
        }, 200);
    }

    public void onRequestPermissionEverDeny(String permission) {
        Task task = mTaskHashMap.remove(permission);
        if (task != null) {
            ArrayList<OnRequestPermissionResultListener> listeners = task.listenerArrayList;
            if (listeners != null) {
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    OnRequestPermissionResultListener listener = listeners.get(i);
                    if (listener != null) {
                        listener.onRequestPermissionEverDeny(permission);
                    }
                }
            }
        }
    }

    /**
     * isGranted and isPermissionNoAsk are passed unchanged to every queued listener for this
     * permission.
     */
    public void onRequestPermissionResult(String permission, boolean isGranted, boolean isPermissionNoAsk) {
        Task task = mTaskHashMap.remove(permission);
        if (task != null) {
            ArrayList<OnRequestPermissionResultListener> listeners = task.listenerArrayList;
            if (listeners != null) {
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    OnRequestPermissionResultListener listener = listeners.get(i);
                    if (listener != null) {
                        listener.onRequestPermissionResult(permission, isGranted, isPermissionNoAsk);
                    }
                }
            }
        }
    }

    /**
     * Drops all pending Tasks without notifying their listeners, so the next requestPermission
     * launches a request activity again.
     */
    public void releaseAllListener() {
        if (mTaskHashMap == null) {
            return;
        }
        mTaskHashMap.clear();
    }

    public void releaseListener(String permission, OnRequestPermissionResultListener listener) {
        if (mTaskHashMap == null) {
            return;
        }

        // Removes only the listener. The Task stays in the map even when its list becomes empty,
        // so the permission still counts as pending until a result method removes it.
        Task task = mTaskHashMap.get(permission);
        if (task != null) {
            ArrayList<OnRequestPermissionResultListener> listeners = task.listenerArrayList;
            if (listeners != null) {
                if (listeners.contains(listener)) {
                    listeners.remove(listener);
                }
            }
        }
    }

    public void requestPermission(final Context context, final String permission, final OnRequestPermissionResultListener listener) {
        // The default is landscape following the sensor. A BaseActivity passes its own requested
        // orientation instead, which reaches the request activity as the "orientation" extra.
        int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

        if (context instanceof BaseActivity) {
            requestedOrientation = ((BaseActivity) context).getRequestedOrientation();
        }

        requestPermission(context, permission, requestedOrientation, listener);
    }

    /**
     * Same flow as the private requestPermission, but it launches CocosPermissionRequestActivity.
     * Both methods are synchronized on this instance, so the empty check and the enqueue of one
     * call cannot interleave with those of the other.
     */
    public synchronized void requestPermissionForCocos(Context context, String permission, int orientation,
                                                       OnRequestPermissionResultListener listener) {
        if (context == null || TextUtils.isEmpty(permission)) {
            return;
        }

        // Mirrors the private overload: a granted permission is answered at once and nothing is
        // queued.
        if (checkPermission(context, permission)) {
            if (listener != null) {
                listener.onRequestPermissionResult(permission, true, false);
            }
            return;
        }

        // Only the first pending request starts an activity; while any Task exists, this call just
        // queues its listener.
        if (mTaskHashMap.size() == 0) {
            Intent intent = new Intent();
            intent.setClass(context, CocosPermissionRequestActivity.class);
            intent.putExtra("permission", permission);
            intent.putExtra("orientation", orientation);

            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        addListenerToMap(permission, listener);
    }

    public void requestPermissions(Context context, String[] permissions,
                                   final OnRequestPermissionResultListener listener) {
        if (context == null || permissions == null || permissions.length == 0) {
            return;
        }
        int length = permissions.length;
        // Each permission goes through the private overload with the same listener and a fixed
        // sensor-landscape orientation. The listener can therefore get one callback per
        // permission, and granted ones are answered immediately during this loop.
        for (int i = 0; i < length; i++) {
            requestPermission(context, permissions[i], ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, listener);
        }
    }

    /**
     * Stored for onPrivacyPolicyAgreed, which performs the jump and then clears it.
     */
    public void updateJumpUri(Uri jumpUri) {
        mJumpUri = jumpUri;
    }

    private synchronized void requestPermission(Context context, String permission, int orientation,
                                                OnRequestPermissionResultListener listener) {
        if (context == null || TextUtils.isEmpty(permission)) {
            return;
        }

        // A granted permission is answered synchronously as granted and not no-ask, and no Task is
        // created.
        if (checkPermission(context, permission)) {
            if (listener != null) {
                listener.onRequestPermissionResult(permission, true, false);
            }
            return;
        }

        // Example: requesting CAMERA and then RECORD_AUDIO before any result arrives launches one
        // activity, for CAMERA, and leaves both Tasks in the map.
        if (mTaskHashMap.size() == 0) {
            Intent intent = new Intent();
            intent.setClass(context, PermissionRequestActivity.class);
            intent.putExtra("permission", permission);
            intent.putExtra("orientation", orientation);

            // A non-activity context needs NEW_TASK to start an activity. A failed start is only
            // logged, and the listener is still queued below.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        addListenerToMap(permission, listener);
    }

    /**
     * Adds permission-specific callbacks to the dialog listener's onConfirm and onCancel, which
     * this class calls through its own onConfirm and onCancel.
     */
    public interface OnRequestPermissionResultListener extends DialogUtils.OnResultListener {
        void onRequestPermissionEverDeny(String permission);

        void onRequestPermissionResult(String permission, boolean isGranted, boolean isPermissionNoAsk);
    }

    /**
     * Pending request record holding the permission and the listeners waiting for its outcome;
     * addListenerToMap creates and fills it.
     */
    public class Task {
        String permission;
        ArrayList<OnRequestPermissionResultListener> listenerArrayList;
    }
}
