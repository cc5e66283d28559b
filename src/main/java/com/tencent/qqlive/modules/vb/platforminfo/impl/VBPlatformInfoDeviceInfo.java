/*
 * Gathers device facts for the platform-info module: screen and full-screen sizes, density,
 * Android ID, model, manufacturer, IMEI and IMSI, device type and two UI size types. Most of these
 * values are cached in fields after the first read. Size, density, ID and phone-identity queries
 * need setAppContext first; without a context they log an error and return 0 or an empty string.
 * Device type and UI size types come first from a weakly held DeviceInfoCallBack and otherwise
 * from KV or a default. UI size types reported by the callback are written back to KV. KV change
 * listeners registered in the constructor turn stored size-type updates into calls on the
 * registered size-type callbacks.
 */
package com.tencent.qqlive.modules.vb.platforminfo.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.IVBCurrentWindowUiSizeInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.IVBMaxUiSizeInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.UISizeType;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

class VBPlatformInfoDeviceInfo implements IVBPlatformInfoDeviceInfo {

    /**
     * Returned by getDeviceType whenever no live callback exists. It is volatile so that a value
     * set through setDefaultDeviceType is visible to readers on other threads.
     */
    private volatile int mDefaultDeviceType = 1;
    private Context mAppContext;
    private int mDensityDpi;
    private String mAndroidId = "";
    private String mModel = "";
    private String mManufacturer = "";
    /**
     * One lock guards the lazy fill of both size pairs, because each fill writes a width and a
     * height together.
     */
    private final Object mScreenSizeLock = new Object();
    /**
     * The WeakHashMap backing means a registered callback does not keep its owner alive, and it
     * drops out of the set once collected. The set semantics ignore duplicate registrations.
     */
    private final Set<IVBMaxUiSizeInfoCallBack> mMaxUiSizeInfoCallBacks = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<IVBMaxUiSizeInfoCallBack, Boolean>()));
    private final Set<IVBCurrentWindowUiSizeInfoCallBack> mCurrentWindowUiSizeInfoCallBacks = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<IVBCurrentWindowUiSizeInfoCallBack, Boolean>()));
    /**
     * Sizes are stored in portrait terms, and zero means not read yet. In landscape the system
     * width and height are swapped before they are stored.
     */
    private volatile int mScreenWidth;
    private volatile int mScreenHeight;
    private volatile int mFullScreenWidth;
    private volatile int mFullScreenHeight;
    /**
     * Set after the first system query for that identifier, so a device that yields nothing is not
     * queried again through getIMEI or getIMSI.
     */
    private volatile boolean mIsIMEIAcquired;
    private volatile boolean mIsIMSIAcquired;

    /**
     * Held weakly, so this object never keeps the callback's owner alive. Once the callback is
     * collected, lookups fall back to KV or to mDefaultDeviceType.
     */
    private WeakReference<DeviceInfoCallBack> mDeviceInfoCallBackWeakReference = null;

    /**
     * A null value, a non-Integer value, or an integer with no matching UISizeType is ignored, so
     * only a valid type reaches the max-size callbacks.
     */
    private final OnVBPlatformInfoKVValueChangeListener mKVMaxUiSizeTypeValueChangeListener = new OnVBPlatformInfoKVValueChangeListener("vb_platformInfo_max_ui_size_type") {
        @Override
        public void onValueChange() {
            if (null == updateValue) {
                return;
            }
            if (!(updateValue instanceof Integer)) {
                return;
            }
            UISizeType type = UISizeType.fromValue((Integer) updateValue);
            if (null == type) {
                return;
            }

            notifyMaxUiSizeTypeInfoChange(type);
        }
    };

    private final OnVBPlatformInfoKVValueChangeListener mKVCurrentWindowUiSizeTypeValueChangeListener = new OnVBPlatformInfoKVValueChangeListener("vb_platformInfo_current_window_ui_size_type") {
        @Override
        public void onValueChange() {
            if (null == updateValue) {
                return;
            }
            if (!(updateValue instanceof Integer)) {
                return;
            }
            UISizeType type = UISizeType.fromValue((Integer) updateValue);
            if (null == type) {
                return;
            }

            notifyCurrentWindowUiSizeTypeInfoChange(type);
        }
    };

    public VBPlatformInfoDeviceInfo() {
        // Registering here means KV-driven notifications work even before setAppContext or
        // setDeviceInfoCallBack is called.
        registerKVOnChangeListener();
    }

    /**
     * Writes only when the stored integer differs from the new value. For example, if 2 is stored
     * and the value is 2, nothing is written. If the key is missing, the read yields defaultValue,
     * so callers pass -1 to force a first write of any other value.
     */
    private void compareAndSetKV(String key, int value, int defaultValue, boolean isAppendSave) {
        if (VBPlatformInfoKV.getInteger(key, defaultValue) == value) {
            return;
        }
        VBPlatformInfoKV.put(key, value, isAppendSave);
    }

    private void fillFullScreenSize(int fullScreenWidth, int fullScreenHeight) {
        mFullScreenWidth = fullScreenWidth;
        mFullScreenHeight = fullScreenHeight;
    }

    private void fillScreenSize(int screenWidth, int screenHeight) {
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    /**
     * Uses the live callback's answer when it is non-null and persists it, so after the callback
     * is gone the last reported type is still served from KV. Otherwise it reads KV, with
     * REGULAR's value as the default when nothing has been stored.
     */
    private UISizeType getCurrentWindowUiSizeTypeFromCallBack() {
        DeviceInfoCallBack deviceInfoCallBack = null;
        if (null != mDeviceInfoCallBackWeakReference) {
            deviceInfoCallBack = mDeviceInfoCallBackWeakReference.get();
        }
        UISizeType uiSizeType = null;
        if (null != deviceInfoCallBack) {
            uiSizeType = deviceInfoCallBack.getCurrentWindowUISizeType();
        }
        // 回调为null
        if (null == uiSizeType) {
            VBPlatformInfoLog.i("PlatformInfo_Device", "getCurrentWindowUiSizeTypeFromCallBack() deviceInfoCallBack is null return from kv");

            int uiSizeTypeInt = VBPlatformInfoKV.getInteger("vb_platformInfo_current_window_ui_size_type", UISizeType.REGULAR.getTypeValue());
            return UISizeType.fromValue(uiSizeTypeInt);
        }

        // 回调不为null
        compareAndSetKV("vb_platformInfo_current_window_ui_size_type", uiSizeType.getTypeValue(),
                -1, true);
        return uiSizeType;
    }

    /**
     * Reads getRealMetrics on the default display, which is the full physical display, unlike
     * getScreenSize, which uses the resources' DisplayMetrics.
     */
    private void getFullScreenSize() {
        if (null == mAppContext) {
            VBPlatformInfoLog.e("PlatformInfo_Device", "getScreenSize() mAppContext is null cancel");
            return;
        }
        final Configuration configuration = mAppContext.getResources().getConfiguration();
        final int orientation = configuration.orientation;

        WindowManager windowManager = (WindowManager) mAppContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        final int screenWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;

        // Example: a landscape reading of 2400x1080 is stored as width 1080 and height 2400. For
        // any other orientation value, min and max are used, so the stored width is the shorter
        // edge.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            fillFullScreenSize(screenWidth, screenHeight);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fillFullScreenSize(screenHeight, screenWidth);
        } else {
            fillFullScreenSize(Math.min(screenWidth, screenHeight), Math.max(screenWidth, screenHeight));
        }
        // The log shows the raw metrics, before the orientation swap.
        VBPlatformInfoLog.i("PlatformInfo_Device", "getRealScreenSize() screenWidth " + screenWidth + " screenHeight " + screenHeight);
    }

    private String getIMEIFromKV() {
        return VBPlatformInfoKV.getString("vb_platformInfo_imei", "");
    }

    private String getIMSIFromKV() {
        return VBPlatformInfoKV.getString("vb_platformInfo_imsi", "");
    }

    private UISizeType getMaxUiSizeTypeFromCallBack() {
        DeviceInfoCallBack deviceInfoCallBack = null;
        if (null != mDeviceInfoCallBackWeakReference) {
            deviceInfoCallBack = mDeviceInfoCallBackWeakReference.get();
        }
        UISizeType uiSizeType = null;
        if (null != deviceInfoCallBack) {
            uiSizeType = deviceInfoCallBack.getMaxUISizeType();
        }
        // 回调为null
        if (null == uiSizeType) {
            VBPlatformInfoLog.i("PlatformInfo_Device", "getMaxUiSizeTypeFromCallBack() deviceInfoCallBack is null return from kv");

            int uiSizeTypeInt = VBPlatformInfoKV.getInteger("vb_platformInfo_max_ui_size_type", UISizeType.REGULAR.getTypeValue());
            return UISizeType.fromValue(uiSizeTypeInt);
        }

        // 回调不为null
        compareAndSetKV("vb_platformInfo_max_ui_size_type", uiSizeType.getTypeValue(),
                -1, true);
        return uiSizeType;
    }

    /**
     * Same orientation normalization as getFullScreenSize, but applied to the resources'
     * DisplayMetrics for the context.
     */
    private void getScreenSize() {
        if (null == mAppContext) {
            VBPlatformInfoLog.e("PlatformInfo_Device", "getScreenSize() mAppContext is null cancel");
            return;
        }
        final Resources res = mAppContext.getResources();
        final Configuration configuration = res.getConfiguration();
        final int orientation = configuration.orientation;
        final int screenWidth = res.getDisplayMetrics().widthPixels;
        final int screenHeight = res.getDisplayMetrics().heightPixels;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            fillScreenSize(screenWidth, screenHeight);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fillScreenSize(screenHeight, screenWidth);
        } else {
            fillScreenSize(Math.min(screenWidth, screenHeight), Math.max(screenWidth, screenHeight));
        }
        VBPlatformInfoLog.i("PlatformInfo_Device", "getScreenSize() screenWidth " + screenWidth + " screenHeight " + screenHeight);
    }

    private void notifyCurrentWindowUiSizeTypeInfoChange(final UISizeType uiSizeType) {
        synchronized (mCurrentWindowUiSizeInfoCallBacks) {
            for (IVBCurrentWindowUiSizeInfoCallBack callBack : mCurrentWindowUiSizeInfoCallBacks) {
                callBack.onCurrentWindowUiSizeTypeUpdated(uiSizeType);
            }
        }
    }

    /**
     * Each registered max-size callback receives the same type. A callback whose owner was
     * collected is already gone from the weak set.
     */
    private void notifyMaxUiSizeTypeInfoChange(final UISizeType uiSizeType) {
        for (IVBMaxUiSizeInfoCallBack callBack : mMaxUiSizeInfoCallBacks) {
            callBack.onMaxUiSizeTypeInfoUpdated(uiSizeType);
        }
    }

    /**
     * 注册KV变化监听者
     */
    private void registerKVOnChangeListener() {
        VBPlatformInfoKV.registerOnChangeListener(mKVMaxUiSizeTypeValueChangeListener);
        VBPlatformInfoKV.registerOnChangeListener(mKVCurrentWindowUiSizeTypeValueChangeListener);
    }

    /**
     * Queries telephony only when READ_PHONE_STATE is granted. API 26 and above use getImei, older
     * versions use getDeviceId, and both go through DeviceInfoMonitor. Both identifiers are
     * fetched in one pass, so a getIMEI call may also store the IMSI.
     */
    private IMEIAndIMSIInfo updateDeviceIMEIAndIMSISaveToKV() {
        if (null == mAppContext) {
            VBPlatformInfoLog.e("PlatformInfo_Device", "updateDeviceIMESAndIMSI() mAppContext is null cancel");
            return new IMEIAndIMSIInfo("", "");
        }
        String imei = null;
        String imsi = null;
        try {
            if (checkPermission(mAppContext, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) mAppContext.
                        getSystemService(Context.TELEPHONY_SERVICE);
                if (null != tm) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        imei = DeviceInfoMonitor.getImei(tm);
                    } else {
                        imei = DeviceInfoMonitor.getDeviceId(tm);
                    }
                    imsi = DeviceInfoMonitor.getSubscriberId(tm);
                }
            }
        } catch (Throwable e) {
            VBPlatformInfoLog.i("PlatformInfo_Device", "updateDeviceIMESAndIMSI() error " + e.getMessage());
        }
        if (null == imei) {
            imei = "";
        }
        if (null == imsi) {
            imsi = "";
        }

        // Only non-empty values are written, so an empty result never replaces a previously stored
        // identifier.
        if (!TextUtils.isEmpty(imei)) {
            VBPlatformInfoKV.put("vb_platformInfo_imei", imei, true);
        }
        if (!TextUtils.isEmpty(imsi)) {
            VBPlatformInfoKV.put("vb_platformInfo_imsi", imsi, true);
        }
        return new IMEIAndIMSIInfo(imei, imsi);
    }

    /**
     * Below API 23 (M) the permission counts as granted. From M on, the result is true only when
     * the platform reports PERMISSION_GRANTED for this process's pid and uid. A null context, an
     * empty permission name or an exception gives false.
     */
    public boolean checkPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean result = false;
        if (context != null && !TextUtils.isEmpty(permission)) {
            try {
                int perm = context.checkPermission(
                        permission,
                        android.os.Process.myPid(),
                        android.os.Process.myUid()
                );
                result = (perm == PackageManager.PERMISSION_GRANTED);
            } catch (Exception e) {
                VBPlatformInfoLog.e("PlatformInfo_Device", "checkPermission() error " + e.getMessage());
            }
        }
        return result;
    }

    @Override
    public int getCurrentWindowUiSizeByUiSizeType() {
        UISizeType uiSizeType = getCurrentWindowUiSizeTypeFromCallBack();
        return uiSizeType.getTypeValue();
    }

    @Override
    public UISizeType getCurrentWindowUiSizeType() {
        return getCurrentWindowUiSizeTypeFromCallBack();
    }

    @Override
    public int getDensityDpi() {
        if (null == mAppContext) {
            VBPlatformInfoLog.e("PlatformInfo_Device", "getDensityDpi() but mAppContext is null return 0");
            return 0;
        }
        // Zero doubles as "not read", so a density of 0 would be re-read on every call.
        if (mDensityDpi == 0) {
            synchronized (this) {
                Resources resources = mAppContext.getResources();
                mDensityDpi = resources.getDisplayMetrics().densityDpi;
            }
        }
        return mDensityDpi;
    }

    @Override
    public String getDeviceId() {
        if (null == mAppContext) {
            VBPlatformInfoLog.e("PlatformInfo_Device", "getDeviceId() mAppContext is null cancel");
            return "";
        }
        if (null == mAppContext.getContentResolver()) {
            VBPlatformInfoLog.e("PlatformInfo_Device", "getDeviceId() mAppContext.getContentResolver() return null cancel");
            return "";
        }
        // An empty field means not read yet, so the secure setting is read again on every call
        // while it keeps returning empty or throwing.
        if (TextUtils.isEmpty(mAndroidId)) {
            try {
                synchronized (this) {
                    mAndroidId = DeviceInfoMonitor.getStringSystem(mAppContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {
                VBPlatformInfoLog.i("PlatformInfo_Device", "getDeviceId() error " + e.getMessage());
            }
        }
        return mAndroidId;
    }

    @Override
    public String getDeviceModel() {
        // Model and manufacturer follow the same empty-means-unread caching as the Android ID, and
        // neither needs a context.
        if (TextUtils.isEmpty(mModel)) {
            synchronized (this) {
                mModel = DeviceInfoMonitor.getModel();
            }
        }
        return mModel;
    }

    @Override
    public int getDeviceType() {
        DeviceInfoCallBack deviceInfoCallBack = null;
        if (null != mDeviceInfoCallBackWeakReference) {
            deviceInfoCallBack = mDeviceInfoCallBackWeakReference.get();
        }
        // The callback's device type always wins and is not persisted. A fresh default is returned
        // whenever the callback is absent.
        if (null != deviceInfoCallBack) {
            VBPlatformInfoLog.i("PlatformInfo_Device", "getDeviceType() get from callback");
            return deviceInfoCallBack.getDeviceType();
        }
        VBPlatformInfoLog.i("PlatformInfo_Device", "getDeviceType() deviceInfoCallBack is null return default " + mDefaultDeviceType);
        return mDefaultDeviceType;
    }

    @Override
    public int getFullScreenHeight() {
        // Double-checked: the second zero test inside the lock skips a refill that another thread
        // has just completed. Without a context the fill does nothing, so 0 is returned and the
        // read is retried on the next call.
        if (mFullScreenHeight == 0) {
            synchronized (mScreenSizeLock) {
                if (mFullScreenHeight == 0) {
                    getFullScreenSize();
                }
            }
        }
        return mFullScreenHeight;
    }

    @Override
    public int getFullScreenWidth() {
        if (mFullScreenWidth == 0) {
            synchronized (mScreenSizeLock) {
                if (mFullScreenWidth == 0) {
                    getFullScreenSize();
                }
            }
        }
        return mFullScreenWidth;
    }

    @Override
    public String getIMEI() {
        // Android 10 (Q) and later always get an empty string, with no KV read or telephony query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }

        //优选从KV获取
        String fromKV = getIMEIFromKV();
        // A stored non-empty value wins, and it may have been written earlier by getIMSI's shared
        // query.
        if (!TextUtils.isEmpty(fromKV)) {
            return fromKV;
        }
        //确保获取一次
        if (mIsIMEIAcquired) {
            return "";
        }
        //从系统获取并保存到KV中
        IMEIAndIMSIInfo info = updateDeviceIMEIAndIMSISaveToKV();
        mIsIMEIAcquired = true;
        return info.imei;
    }

    @Override
    public String getIMSI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }

        //优选从KV获取
        String fromKV = getIMSIFromKV();
        if (!TextUtils.isEmpty(fromKV)) {
            return fromKV;
        }
        //确保获取一次
        if (mIsIMSIAcquired) {
            return "";
        }
        //从系统获取并保存到KV中
        IMEIAndIMSIInfo info = updateDeviceIMEIAndIMSISaveToKV();
        mIsIMSIAcquired = true;
        return info.imsi;
    }

    @Override
    public String getManufacturer() {
        if (TextUtils.isEmpty(mManufacturer)) {
            synchronized (this) {
                mManufacturer = Build.MANUFACTURER;
            }
        }
        return mManufacturer;
    }

    @Override
    public int getMaxUiSizeByUiSizeType() {
        UISizeType uiSizeType = getMaxUiSizeTypeFromCallBack();
        return uiSizeType.getTypeValue();
    }

    @Override
    public UISizeType getMaxUiSizeType() {
        return getMaxUiSizeTypeFromCallBack();
    }

    @Override
    public int getScreenHeight() {
        if (mScreenHeight == 0) {
            synchronized (mScreenSizeLock) {
                if (mScreenHeight == 0) {
                    getScreenSize();
                }
            }
        }
        return mScreenHeight;
    }

    @Override
    public int getScreenWidth() {
        if (mScreenWidth == 0) {
            synchronized (mScreenSizeLock) {
                if (mScreenWidth == 0) {
                    getScreenSize();
                }
            }
        }
        return mScreenWidth;
    }

    @Override
    public boolean registerCurrentWindowUiSizeInfoCallBack(IVBCurrentWindowUiSizeInfoCallBack callBack) {
        boolean isRegistered = false;
        if (null != callBack) {
            // add returns false when the same callback is already registered.
            isRegistered = mCurrentWindowUiSizeInfoCallBacks.add(callBack);
        }
        return isRegistered;
    }

    @Override
    public boolean registerMaxUiSizeInfoCallBack(IVBMaxUiSizeInfoCallBack callBack) {
        boolean isRegistered = false;
        if (null != callBack) {
            isRegistered = mMaxUiSizeInfoCallBacks.add(callBack);
        }
        return isRegistered;
    }

    @Override
    public void setAppContext(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public void setDefaultDeviceType(int defaultDeviceType) {
        mDefaultDeviceType = defaultDeviceType;
    }

    @Override
    public void setDeviceInfoCallBack(DeviceInfoCallBack callback) {
        // Every call wraps its argument, so passing null leaves a reference whose get() is null,
        // and that behaves the same as having no callback.
        mDeviceInfoCallBackWeakReference = new WeakReference<>(callback);
    }

    @Override
    public String toString() {
        // Calls every getter, so building the string can trigger lazy reads, a telephony query and
        // KV writes.
        StringBuilder builder = new StringBuilder();
        builder.append("IMEI=").append(getIMEI())
                .append("\n IMSI=").append(getIMSI())
                .append("\n DeviceId=").append(getDeviceId())
                .append("\n Model=").append(getDeviceModel())
                .append("\n DeviceType=").append(getDeviceType())
                .append("\n Manufacturer=").append(getManufacturer())
                .append("\n DensityDpi=").append(getDensityDpi())
                .append("\n ScreenWidth=").append(getScreenWidth())
                .append("\n ScreenHeight=").append(getScreenHeight())
                .append("\n FullScreenWidth=").append(getFullScreenWidth())
                .append("\n FullScreenHeight=").append(getFullScreenHeight())
                .append("\n MaxUiSizeByUiSizeType=").append(getMaxUiSizeByUiSizeType())
                .append("\n CurrentWindowUiSizeByUiSizeType=").append(getCurrentWindowUiSizeByUiSizeType())
                .append("\n MaxUiSizeByUiSizeType=").append(getMaxUiSizeType())
                .append("\n CurrentWindowUiSizeByUiSizeType=").append(getCurrentWindowUiSizeType());
        return builder.toString();
    }

    @Override
    public boolean unregisterCurrentWindowUiSizeInfoCallBack(IVBCurrentWindowUiSizeInfoCallBack callBack) {
        return mCurrentWindowUiSizeInfoCallBacks.remove(callBack);
    }

    @Override
    public boolean unregisterMaxUiSizeInfoCallBack(IVBMaxUiSizeInfoCallBack callBack) {
        return mMaxUiSizeInfoCallBacks.remove(callBack);
    }

    /**
     * Carries both identifiers from a single query. updateDeviceIMEIAndIMSISaveToKV always fills
     * it with non-null strings.
     */
    private static class IMEIAndIMSIInfo {
        public String imei;
        public String imsi;

        public IMEIAndIMSIInfo(String imei, String imsi) {
            this.imei = imei;
            this.imsi = imsi;
        }
    }
}
