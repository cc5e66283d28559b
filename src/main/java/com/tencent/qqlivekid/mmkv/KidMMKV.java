/*
 * Provides static key-value storage over one MMKV instance with ID "KidMMKV" in multi-process
 * mode. It falls back to a private SharedPreferences file on Nokia N1 devices or when opening that
 * instance throws. Each accessor first calls checkMMKV, which lazily runs init from the
 * application context, and then routes to whichever backend isUseSP() selects. The boolean,
 * String, int and long methods work on both backends. Parcelable values exist only in MMKV and are
 * ignored under the fallback. Subclasses declaring static methods of the same name hide these and
 * use their own stores.
 */
package com.tencent.qqlivekid.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.DeviceUtils;

/**
 * KidMMKV封装
 * 作用：提供KidMMKV封装，使用默认ID
 * 场景：一般用于跟业务耦合度不高，设计是的可作为工具类，用于存储一些固定或者通用类型数据
 */
public class KidMMKV {

    public final static String TAG = "KidMMKV";


    private static SharedPreferences sSharedPreferences;
    /**
     * Set to true only when init fails to open MMKV, and never reset afterwards.
     */
    private static boolean isUseSP = false;
    private static MMKV sMmkv;

    /**
     * N1 devices always use preferences; other devices switch only after an MMKV open failure.
     */
    private static boolean isUseSP() {
        return DeviceUtils.isNokiaN1() || isUseSP;
    }

    /**
     * The file name is the package name plus a string resource. The other MMKV classes build the
     * same name, so on N1 they share this file.
     */
    private static SharedPreferences openSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName()
                + context.getResources().getString(R.string.preferences), Context.MODE_PRIVATE);
    }

    /**
     * On N1 only the preferences are opened. Otherwise native library load errors are logged, and
     * a RuntimeException from mmkvWithID switches the whole class to preferences for the rest of
     * the process.
     */
    public static void init(Context context) {
        if (DeviceUtils.isNokiaN1()) {
            sSharedPreferences = openSharedPreferences(context);
            return;
        }
        MMKV.initialize(context, context.getFilesDir().getAbsolutePath() + "/mmkv", new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String libName) {
                try {
                    ReLinker.loadLibrary(context, libName);
                } catch (Exception e) {
                    LogService.e(TAG, e.getLocalizedMessage(), e);
                }
            }
        });

        try {
            sMmkv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
        } catch (RuntimeException ex) {
            LogService.e(TAG, ex);
            sSharedPreferences = openSharedPreferences(context);
            isUseSP = true;
        }
    }

    //------------------boolen------------------------------------------

    public static void putBoolen(String key, boolean value) {
        // An empty key is ignored. checkMMKV must run before isUseSP(), because init may itself
        // switch to preferences. apply() writes to disk asynchronously.
        if(TextUtils.isEmpty(key)){
            return;
        }
        checkMMKV();
        if (isUseSP()) {
            sSharedPreferences.edit().putBoolean(key, value).apply();
            return;
        }
        sMmkv.encode(key, value);
    }

    /**
     * Unlike getInt and getLong, an empty key is passed through to the backend.
     */
    public static boolean getBoolen(String key, boolean defaultValue) {
        checkMMKV();
        if (isUseSP()) {
            return sSharedPreferences.getBoolean(key, defaultValue);
        }
        return sMmkv.getBoolean(key, defaultValue);
    }

    //------------------String------------------------------------------

    public static void putString(String key, String value) {
        // Has no empty-key check, and any exception is printed instead of thrown. With
        // preferences, a null value removes the key.
        try {
            checkMMKV();
            if (isUseSP()) {
                sSharedPreferences.edit().putString(key, value).apply();
                return;
            }
            sMmkv.putString(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getString(String key, String defaultValue) {
        checkMMKV();
        if (isUseSP()) {
            return sSharedPreferences.getString(key, defaultValue);
        }
        return sMmkv.getString(key, defaultValue);
    }

    //------------------int------------------------------------------

    public static void putInt(String key, int value) {
        if(TextUtils.isEmpty(key)){
            return;
        }
        checkMMKV();
        if (isUseSP()) {
            sSharedPreferences.edit().putInt(key, value).apply();
            return;
        }
        sMmkv.encode(key, value);
    }

    /**
     * An empty key returns the default without touching either backend.
     */
    public static int getInt(String key, int defaultValue) {
        if(TextUtils.isEmpty(key)){
            return defaultValue;
        }
        checkMMKV();
        if (isUseSP()) {
            return sSharedPreferences.getInt(key, defaultValue);
        }
        return sMmkv.decodeInt(key, defaultValue);
    }

    //------------------long------------------------------------------

    public static void putLong(String key, long value) {
        if(TextUtils.isEmpty(key)){
            return;
        }
        checkMMKV();
        if (isUseSP()) {
            sSharedPreferences.edit().putLong(key, value).apply();
            return;
        }
        sMmkv.encode(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        if(TextUtils.isEmpty(key)){
            return defaultValue;
        }
        checkMMKV();
        if (isUseSP()) {
            return sSharedPreferences.getLong(key, defaultValue);
        }
        return sMmkv.decodeLong(key, defaultValue);
    }

    //------------------Parcelable------------------------------------------
    public static void saveParcelable(String key, Parcelable p) {
        // Under the preferences fallback nothing is stored. Writes are also skipped when available
        // storage is at most 4,194,304 bytes, and encode errors are only logged.
        if(isUseSP()){
            return;
        }
        if(TextUtils.isEmpty(key) || p == null){
            return;
        }
        // 可用空间不足 4M 时不写入
        if (DeviceUtils.getRomAvailableSize() <= 4194304L) {
            return;
        }
        try {
            checkMMKV();
            sMmkv.encode(key, p);
        } catch (Throwable e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Returns null under the fallback, for an empty key, or for a missing key. A value that fails
     * to decode is removed, so later reads return null instead of failing again.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> creator) {
        if (isUseSP()) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            checkMMKV();
            if (sMmkv.containsKey(key)) {
                return sMmkv.decodeParcelable(key, creator);
            }
        } catch (Throwable e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            removeValueForKey(key);
        }
        return null;
    }

    //------------------Parcelable------------------------------------------

    public static void removeValueForKey(String key) {
        // An empty key is ignored, and errors from either backend are printed rather than thrown.
        if(TextUtils.isEmpty(key)){
            return;
        }
        try {
            checkMMKV();
            if (isUseSP()) {
                sSharedPreferences.edit().remove(key).apply();
                return;
            }
            sMmkv.removeValueForKey(key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Like getBoolen, this does not check for an empty key.
     */
    public static boolean containsKey(String key) {
        checkMMKV();
        if (isUseSP()) {
            return sSharedPreferences.contains(key);
        }
        return sMmkv.containsKey(key);
    }

    private static void checkMMKV() {
        // If the fallback came from an MMKV failure, the preferences are already open and init is
        // skipped. On N1 they are opened on first use.
        if (isUseSP()) {
            if (sSharedPreferences == null) {
                init(QQLiveKidApplication.mContext);
            }
            return;
        }

        if (sMmkv == null) {
            init(QQLiveKidApplication.mContext);
        }
    }

}
