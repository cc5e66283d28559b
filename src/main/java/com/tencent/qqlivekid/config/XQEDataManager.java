/*
 * Singleton that supplies string values for XQE data keys, grouped into six categories, and builds
 * a nested JSON object of them. A key is resolved first from the observable field map of mXQEData
 * and, failing that, by reflectively invoking the BR method of the same name. getXqeData caches
 * the built JSON for up to one minute. Any property change reported by mXQEData, and most setters
 * here, zero the timestamp so the next call rebuilds it. GPS, microphone and game-config strings
 * are computed lazily and kept in fields.
 */
package com.tencent.qqlivekid.config;

import android.Manifest;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.config.model.xqe.BR;
import com.tencent.qqlivekid.config.model.xqe.Observable;
import com.tencent.qqlivekid.config.model.xqe.ObservableField;
import com.tencent.qqlivekid.config.model.xqe.XQEData;
import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XQEDataManager {
    private static final String TAG = "XQEDataManager";
    /**
     * Each inner array lists the keys for the category at the same index in KEYS;
     * getRequestXqeData pairs the two arrays by index, so both must keep the same length and
     * order, e.g. index 3 ("theme") yields theme_build, theme_id, theme_uiframe and theme_ver.
     */
    public static final String[][] KEYS_LIST = {
            new String[]{
                    "app_func",
                    "app_name",
                    "app_ver",
                    "call_type",
                    "channel_id",
                    "is_new_install",
                    "start_times",
                    "start_interval_days",
                    "wx_installed",
                    "hour",
                    "ui_id",
                    "setting_privacy_agree"
            },
            new String[]{
                    "dev_aspect",
                    "dev_model",
                    "dev_name",
                    "dev_type",
                    "devid",
                    "eye_protect_support",
                    "gps_support",
                    "guid",
                    "isjailbreak",
                    "mic_support",
                    "omgid",
                    "omgbizid",
                    "os",
                    "os_ver",
                    "pt",
                    "speech_support",
                    "volume",
                    "xdevid"
            },
            new String[]{
                    "portrait_id",
                    "age",
                    "actual_age",
                    "birthday",
                    "birthday_source",
                    "nick",
                    "sex",
                    "time_limit",
                    "xkid",
                    "gameworks_count",
                    "gameworks_cartoon_count",
                    "gameworks_education_count",
                    "gameworks_music_count",
                    "themes_style_count",
                    "portrait_logo",
                    "portrait_avatar",
                    "province",
                    "city",
                    "recentcourses_count"
            },
            new String[]{
                    "theme_build",
                    "theme_id",
                    "theme_uiframe",
                    "theme_ver"
            },
            new String[]{
                    "vip_bits",
                    "mlogin_type",
                    "mobile_phone",
                    "qiaohu_account",
                    "qiaohu_vip",
                    "qiaohu_login_type",
                    "qq_atoken",
                    "qq_openid",
                    "user_type",
                    "user_vip",
                    "vuserid",
                    "vussesion",
                    "wx_atoken",
                    "wx_followed",
                    "wx_openid",
                    "xuid",
                    "listen_time"
            },
            new String[]{
                    "config_requirements",
                    "config_loader_script_list",
            }
    };

    /**
     * Top-level names of the request JSON, one per inner array of KEYS_LIST.
     */
    public static final String[] KEYS = {
        "app",
        "dev",
        "kid",
        "theme",
        "user",
        "game"
    };

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile XQEDataManager sInstance;
    /**
     * Cache lifetime for mXQEDataJson in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private static final long OVERTIME = 60 * 1000;

    /**
     * Shared observable data; the constructor registers a listener on all of its properties that
     * invalidates the JSON cache.
     */
    public XQEData mXQEData = new XQEData();
    /**
     * Cached "1" or "0" permission results; null means not yet checked, and clearCache sets both
     * back to null.
     */
    String mGpsSupport = null;
    String mMicSupport = null;
    /**
     * Method name to public BR method, built once in the constructor; getMethods also returns
     * inherited public methods, and for duplicate names the last one put wins.
     */
    private HashMap<String, Method> mMethodMap = new HashMap<>();
    /**
     * Zero makes isTimeOut true on the next check, because currentTimeMillis() - 0 is far above
     * 60000.
     */
    private long mLastGetXqeDataTime = 0L;
    private JSONObject mXQEDataJson;
    private String mConfigRequirements;
    private String mConfigLoaderScriptList;

    /**
     * Returns null when the key has no field or the field is null, which lets getDataValue fall
     * back to reflection.
     */
    private String getDataValueByObservableValue(String name) {
        if (mXQEData.fieldMap.containsKey(name)) {
            ObservableField observableField = mXQEData.fieldMap.get(name);
            if (observableField != null) {
                return observableField.get();
            }
        }
        return null;
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists, and
     * the second check inside the lock stops two threads from both constructing it.
     */
    public static XQEDataManager getInstance() {
        if (sInstance == null) {
            synchronized (XQEDataManager.class) {
                if (sInstance == null) {
                    sInstance = new XQEDataManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 判断是否是用#或者.定义的key
     *
     * @param ifKey if 的key
     * @return boolean
     */
    public static boolean isXQEkey(String ifKey) {
        // Accepts "#cat." or "data:#cat." for the six categories, e.g. "data:#kid.age" and
        // "#user.xuid" give true, while "kid.age" or "#foo.x" give false.
        if (TextUtils.isEmpty(ifKey)) {
            return false;
        }
        return (ifKey.startsWith("#user."))
                || (ifKey.startsWith("#kid."))
                || (ifKey.startsWith("#app."))
                || (ifKey.startsWith("#dev."))
                || (ifKey.startsWith("#game."))
                || (ifKey.startsWith("#theme."))

                || (ifKey.startsWith("data:#user."))
                || (ifKey.startsWith("data:#kid."))
                || (ifKey.startsWith("data:#app."))
                || (ifKey.startsWith("data:#dev."))
                || (ifKey.startsWith("data:#game."))
                || (ifKey.startsWith("data:#theme."));
    }

    public static XQEData xqeData() {
        return getInstance().mXQEData;
    }

    private XQEDataManager() {
        // Index BR's public methods by name so getDataValueByInvokeMethod can resolve keys that
        // have no observable field.
        Method[] methods = BR.class.getMethods();
        for (Method method : methods) {
            mMethodMap.put(method.getName(), method);
        }

        mXQEData.registerAllListener(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, String propertyId) {
                // Any property change forces getXqeData to rebuild on its next call instead of
                // serving stale JSON.
                mLastGetXqeDataTime = 0L;
            }
        });
    }

    /**
     * Only the permission results are reset, so the next getGpsSupport or getMicSupport checks the
     * permission again; the two config strings keep their cached values.
     */
    public void clearCache() {
        mGpsSupport = null;
        mMicSupport = null;
    }

    /**
     * 清理时间
     */
    public synchronized void clearLastGetXqeDataTime() {
        mLastGetXqeDataTime = 0L;
    }

    public String getConfigLoaderScriptList() {
        // Computed once: "" is stored before any work, so a missing game config, an empty list or
        // a JSONException leave "". A built array, e.g. [{"name":"a","ver":"1"}] with null entries
        // skipped, is kept and not rebuilt.
        if (mConfigLoaderScriptList == null) {
            mConfigLoaderScriptList = "";
            try {
                if (AppFormatModel.getInstance().getGameConfig() != null) {
                    List<ResListEntity> list = AppFormatModel.getInstance().getGameConfig().getLoader_script_list();
                    if (!Utils.isEmpty(list)) {
                        JSONArray jsonArray = new JSONArray();
                        for (ResListEntity item : list) {
                            if (item == null) {
                                continue;
                            }
                            JSONObject data = new JSONObject();
                            data.put("name", item.getName());
                            data.put("ver", item.getVer());
                            jsonArray.put(data);
                        }
                        mConfigLoaderScriptList = jsonArray.toString();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mConfigLoaderScriptList;
    }

    public String getConfigRequirements() {
        // Like getConfigLoaderScriptList this is cached after the first call, including the ""
        // stored when the game config or its requirements are absent.
        if (mConfigRequirements == null) {
            mConfigRequirements = "";
            if (AppFormatModel.getInstance().getGameConfig() != null && AppFormatModel.getInstance().getGameConfig().getRequirements() != null) {
                JSONObject jsonObject = new JSONObject(AppFormatModel.getInstance().getGameConfig().getRequirements());
                mConfigRequirements = jsonObject.toString();
            }
        }
        return mConfigRequirements;
    }

    /**
     * Returns "" for a null key. The observable field takes precedence over the BR method, and the
     * result is null when neither yields a value.
     */
    public String getDataValue(String key) {
        if (key == null) {
            return "";
        }

        String value = getDataValueByObservableValue(key);
        if (value == null) {
            value = getDataValueByInvokeMethod(key);
        }
        return value;
    }

    /**
     * Invokes with a null receiver and no arguments and casts the result to String. Returns null
     * when no method has this name or when invocation throws IllegalAccessException or
     * InvocationTargetException.
     */
    public String getDataValueByInvokeMethod(String key) {
        if (key == null) {
            return "";
        }
        String value = null;
        Method method = mMethodMap.get(key);
        if (method != null) {
            try {
                value = (String) ReflectMonitor.invoke(method, null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public String getGpsSupport() {
        if (mGpsSupport == null) {
            // Maps the ACCESS_FINE_LOCATION check to "1" or "0"; the result stays cached until
            // clearCache.
            mGpsSupport = PermissionManager.getInstance().checkPermission(QQLiveKidApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) ? "1" : "0";
        }
        return mGpsSupport;
    }

    public String getMicSupport() {
        if (mMicSupport == null) {
            mMicSupport = PermissionManager.getInstance().checkPermission(QQLiveKidApplication.getAppContext(), Manifest.permission.RECORD_AUDIO) ? "1" : "0";
        }
        return mMicSupport;
    }

    /**
     * Builds {"app":{...},"dev":{...},...,"game":{...}} by resolving every key through
     * getDataValue. With Android's JSONObject, putting a null value removes the key, so unresolved
     * keys are left out. Any exception stops the loop and returns whatever categories were already
     * added.
     */
    public JSONObject getRequestXqeData() {
        JSONObject data = new JSONObject();
        try {
            for (int i = 0; i < KEYS.length; i++) {
                JSONObject item = new JSONObject();
                for (String keyItem : KEYS_LIST[i]) {
                    item.put(keyItem, getDataValue(keyItem));
                }
                data.put(KEYS[i], item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Splits on '.', e.g. "data:#kid.age" gives ["data:#kid","age"] and resolves "age". The first
     * part only has to contain '#'; the category itself is not checked, and parts after the second
     * are ignored, so "#a.b.c" resolves "b". Returns null for empty or dotless keys, for keys
     * without '#', and on any exception.
     */
    public String getValueByIfEntityKey(String key) {
        try {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            String[] keys = key.split("\\.");
            if (keys.length < 2) {
                return null;
            }
            int preIndex = keys[0].indexOf('#');
            if (preIndex < 0) {
                return null;
            }
            String preValue = keys[0].substring(preIndex);
            if (TextUtils.isEmpty(preValue)) {
                return null;
            }
            return getDataValue(keys[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject getXqeData() {
        // The timestamp is set before building, so the one-minute window starts at this rebuild.
        if (mXQEDataJson == null || isTimeOut()) {
            mLastGetXqeDataTime = System.currentTimeMillis();
            mXQEDataJson = getRequestXqeData();
        }
        return mXQEDataJson;
    }

    public boolean isTimeOut() {
        // Strictly more than 60000 ms since the last rebuild; a zeroed timestamp always counts as
        // timed out.
        return System.currentTimeMillis() - mLastGetXqeDataTime > OVERTIME;
    }

    public void serBusinessID(String businessID) {
        // Does not call clearLastGetXqeDataTime itself, so the cached JSON refreshes only if the
        // constructor's listener fires for this change or the minute runs out.
        mXQEData.omgbizid.set(businessID);
    }

    public void serOmgID(String omgId) {
        // Store the value, then zero the timestamp so the next getXqeData includes it;
        // setChannelID, setGuid and setUI_ID follow the same two steps.
        mXQEData.omgid.set(omgId);
        clearLastGetXqeDataTime();
    }

    public void setChannelID(String channelID) {
        mXQEData.channelId.set(channelID);
        clearLastGetXqeDataTime();
    }

    public void setGuid(String guid) {
        xqeData().guid.set(guid);
        clearLastGetXqeDataTime();
    }

    public void setUI_ID(String uiId) {
        xqeData().uiId.set(uiId);
        clearLastGetXqeDataTime();
    }

    public void updateThemeConfig() {
        // Copies four theme values from ThemeManager without resetting the timestamp directly,
        // unlike the setters above.
        mXQEData.themeVer.set(ThemeManager.getInstance().getThemeVer());
        mXQEData.themeId.set(ThemeManager.getInstance().getThemeID());
        mXQEData.themeUiframe.set(ThemeManager.getInstance().getThemeUIFrame());
        mXQEData.themeResName.set(ThemeManager.getInstance().getThemeResName());
    }
}
