/*
 * Stores Parcelable configuration values in a separate MMKV instance opened under a fixed ID in
 * multi-process mode. Its static saveParcelable and getParcelable hide KidMMKV's and use this
 * class's own private store, while other inherited statics still reach KidMMKV's store. On Nokia
 * N1 devices init opens only the shared preferences file, and both Parcelable methods then do
 * nothing or return null. checkMMKV runs init lazily from the application context before each
 * access.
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
 * 对需要迭代更新配置的数据进行存储，定义新的ID
 */
public class KidConfigMMKV extends KidMMKV {

    /**
     * Private statics are not shared with KidMMKV, so this class keeps its own pair of backends.
     */
    private static SharedPreferences sSharedPreferences;

    public final static String TAG = "KidConfigMMKV";
    private static MMKV sMmkv;

    /**
     * Native library load errors are logged rather than thrown. A RuntimeException from mmkvWithID
     * reaches the caller, because no fallback is set up here.
     */
    public static void init(Context context) {
        if (DeviceUtils.isNokiaN1()) {
            sSharedPreferences = context.getSharedPreferences(
                    context.getPackageName()
                            + context.getResources().getString(
                            R.string.preferences), Context.MODE_PRIVATE);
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

        // Changing this ID opens an empty store, so values saved under the old ID stop being
        // found.
        sMmkv = MMKV.mmkvWithID("theme_default_main_5.9.0_1", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Returns the key unchanged. Every key in this class passes through here, so a future key
     * mapping has one place to change.
     */
    private static String getKey(String key) {
        String newKey = key;
        return newKey;
    }

    //------------------Parcelable------------------------------------------

    public static void saveParcelable(String key, Parcelable p) {
        // Returns silently on N1, on an empty key or null value, or when available storage is at
        // most 4,194,304 bytes (4 MiB). Encode failures are logged, not thrown.
        if(DeviceUtils.isNokiaN1()){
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
            sMmkv.encode(getKey(key), p);
        } catch (Throwable e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Returns null on N1, for an empty key, or when the key is absent. If decoding throws, it
     * logs, asks removeValueForKey to drop the key, and returns null.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> creator) {
        if (DeviceUtils.isNokiaN1()) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            checkMMKV();
            if (sMmkv.containsKey(getKey(key))) {
                return sMmkv.decodeParcelable(getKey(key), creator);
            }
        } catch (Throwable e) {
            LogService.e(TAG, e.getLocalizedMessage(), e);
            removeValueForKey(getKey(key));
        }
        return null;
    }
    //------------------Parcelable------------------------------------------

    private static void checkMMKV() {
        // Lazily initialises from QQLiveKidApplication.mContext, so callers may skip init but that
        // context must already be set.
        if (DeviceUtils.isNokiaN1()) {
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
