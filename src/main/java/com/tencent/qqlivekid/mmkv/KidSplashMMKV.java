/*
 * Keeps int values in a separate MMKV store whose ID is the TAG value, in multi-process mode. On
 * Nokia N1 devices it uses the shared preferences file instead. putInt, getInt and clearAll each
 * call checkMMKV first, which lazily runs init from the application context. clearAll empties the
 * whole MMKV store, but under the N1 fallback it removes only splash keys, since that file also
 * holds other classes' data. Only these statics are redeclared; other inherited statics still
 * reach KidMMKV's store.
 */
package com.tencent.qqlivekid.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.DeviceUtils;

/**
 * 用于保存开机闪屏启动信息
 */
public class KidSplashMMKV extends KidMMKV{

    private static SharedPreferences sSharedPreferences;

    /**
     * TAG doubles as the MMKV ID, so renaming it opens an empty store and earlier counts are no
     * longer found.
     */
    private final static String TAG = "KidSplashMMKV";
    private static MMKV sMmkv;

    /**
     * There is no fallback here: a RuntimeException from mmkvWithID reaches the caller. Native
     * library load errors are only logged.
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

        sMmkv = MMKV.mmkvWithID(TAG, MMKV.MULTI_PROCESS_MODE);
    }

    //------------------int------------------------------------------

    public static void putInt(String key, int value) {
        // An empty key is ignored. On N1 the value goes to the shared preferences file through an
        // asynchronous apply().
        if(TextUtils.isEmpty(key)){
            return;
        }
        checkMMKV();
        if (DeviceUtils.isNokiaN1()) {
            sSharedPreferences.edit().putInt(key, value).apply();
            return;
        }
        sMmkv.encode(key, value);
    }

    /**
     * An empty key returns the default without initialising storage.
     */
    public static int getInt(String key, int defaultValue) {
        if(TextUtils.isEmpty(key)){
            return defaultValue;
        }
        checkMMKV();
        if (DeviceUtils.isNokiaN1()) {
            return sSharedPreferences.getInt(key, defaultValue);
        }
        return sMmkv.decodeInt(key, defaultValue);
    }

    public static void clearAll() {
        checkMMKV();
        if (DeviceUtils.isNokiaN1()) {
            // This preferences file is shared with KidMMKV, so only SplashManager's counts and
            // rotation position are removed.
            SharedPreferences.Editor editor = sSharedPreferences.edit();
            for (String key : sSharedPreferences.getAll().keySet()) {
                // Matches any key that begins with "splash_number", plus the exact key
                // "splash_start_pos". All removals are committed together by one apply().
                if (key.startsWith("splash_number") || key.equals("splash_start_pos")) {
                    editor.remove(key);
                }
            }
            editor.apply();
            return;
        }
        // Removes every key stored under this class's own MMKV ID; KidMMKV's store is untouched.
        sMmkv.clearAll();
    }

    private static void checkMMKV() {
        // Lazy initialisation relies on QQLiveKidApplication.mContext being set before the first
        // call.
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
