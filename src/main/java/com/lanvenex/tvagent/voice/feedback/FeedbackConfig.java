/*
 * Holds the process-wide feedback text set: a key naming a section of the remote config
 * "voice_agent_feedback_config", the map of override strings built from that section, and who
 * selected it. The first read through getCurrentFeedback, getTipsRole or any getString loads the
 * persisted key and origin from AgentPreferences. Each getString looks the resource name up in the
 * override map and falls back to the app's own string resource, returning "" when both fail. Once
 * the user picks a set, only another user selection replaces it, and each key change is announced
 * to listeners on the UI thread.
 */
package com.lanvenex.tvagent.voice.feedback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.config.ConfigManager;
import com.lanvenex.tvagent.prefs.AgentPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackConfig {

    private static final String TAG = "FeedbackConfig";
    /**
     * Prepended to every JSON key when the override map is built, so a config entry "x" is stored
     * under "voice_feedback_x" and only matches that resource name.
     */
    public static final String FEEDBACK_RES_NAME_PREFIX = "voice_feedback_";

    /**
     * Origin of a selection, stored in mSelectByWho. Only SELECT_BY_SERVER and SELECT_BY_USER are
     * persisted, and SELECT_BY_USER locks out the others.
     */
    public static final int SELECT_BY_DEFAULT = 0;  /* use default */
    public static final int SELECT_BY_SERVER = 1;  /* 1:request server */
    public static final int SELECT_BY_USER = 2;  /* 2:user select */
    public static final int SELECT_BY_INTENT = 3; /* intent select */


    public static final String SCENE_FEEDBACK_CFG_KEY = "feedback_cfg_key";

    /**
     * Config field naming the section used for a default selection; when it is absent, the
     * "default" section itself is used.
     */
    public static final String INIT_FEEDBACK_KEY = "_init";
    public static final String FEEDBACK_KEY_DEFAULT = "default";
    private static String mInitFeedbackKey;
    private static String mTipsRole;
    public static final String TIPS_ROLE_KEY = "tips_role";

    /**
     * mCurrentKey and mCurrentMap are replaced together, only by a load that built a map.
     * mCurrentKey stays null until then, which is what initConfig checks.
     */
    private static HashMap<String, String> mCurrentMap;
    private static String mCurrentKey;
    private static int mSelectByWho;

    /**
     * Guarded by its own monitor in register, unregister and notify.
     */
    private static final List<OnFeedbackListener> mOnFeedbackListeners = new LinkedList<>();

    /**
     * Writes the current key (loading it first if needed) under feedback_cfg_key.
     * parseFromVoiceScene reads the same name back from an Intent extra.
     */
    public static void addToVoiceScene(JSONObject sceneJsonObj) {
        try {
            sceneJsonObj.put(SCENE_FEEDBACK_CFG_KEY, getCurrentFeedback());
        } catch (JSONException e) {
            ALog.d(TAG, "addToVoiceScene JSONException =" + e.getMessage());
        }
    }

    /**
     * Example: with "_init" set to "kids" in the last parsed config, "default" becomes "kids".
     * Before any config is parsed, or for any other key, the key comes back unchanged.
     */
    public static String convertDefaultToInitKey(String key) {
        if (FEEDBACK_KEY_DEFAULT.equals(key) && !TextUtils.isEmpty(mInitFeedbackKey)) {
            return mInitFeedbackKey;
        }
        return key;
    }

    /**
     * src must be non-null because its keys are read directly. Each value is read with getString,
     * and an entry that throws is skipped while the rest are kept.
     */
    private static HashMap<String, String> convertToMap(JSONObject src) {
        HashMap<String, String> dest = new HashMap<>();
        Iterator<String> keys = src.keys();
        String key;
        String value;
        while (keys.hasNext()) {
            key = keys.next();
            if (key != null) {
                try {
                    value = src.getString(key);
                    dest.put(FEEDBACK_RES_NAME_PREFIX + key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return dest;
    }

    /**
     * Returns null for a null template so the caller falls back to the Android resource. The
     * template is formatted with the locale of the context's current configuration.
     */
    private static String formatString(Context context, String resString, Object... args) {
        String ret = null;
        if (null != resString) {
            ret = String.format(context.getResources().getConfiguration().locale, resString, args);
        }
        return ret;
    }

    public static String getCurrentFeedback() {
        initConfig();
        return mCurrentKey;
    }

    /**
     * Example: if ResHelper maps resId to "voice_feedback_hello" and the map holds that name, the
     * override is returned. Otherwise, or if the lookup throws, context.getString(resId) is used,
     * and "" only when that fails too.
     */
    public static String getString(Context context, int resId) {
        initConfig();

        String text = null;
        if (mCurrentMap != null && mCurrentMap.size() > 0) {
            try {
                String resName = ResHelper.getNameByResId(context, resId);
                text = mCurrentMap.get(resName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (text == null) {
            try {
                text = context.getString(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null != text ? text : "";
    }

    public static String getTipsRole() {
        initConfig();
        return mTipsRole;
    }

    /**
     * Runs only while mCurrentKey is null, so a failed load is retried on the next access. It uses
     * the internal path, so the stored origin is not checked against the user lock and not written
     * back.
     */
    private static void initConfig() {
        if (mCurrentKey == null) {
            AgentPreferences prefs = AgentPreferences.getInstance(AppContext.get());
            String key = prefs.getVoiceFeedbackTtsKey();
            int byWho = prefs.getFeedbackTtsKeyByWho();
            ALog.i(TAG, "initConfig key=" + key + " byWho=" + byWho);
            selectCurrentFeedbackInternal(key, byWho, null);
        }
    }

    private static void loadFeedbackConfig(String key, int selectByWho, OnFeedbackListener notNotifyListener) {
        long startTime = System.currentTimeMillis();
        try {
            // A missing or empty config changes nothing. Any exception while parsing is caught
            // below and leaves the previous key and map in place.
            String config = ConfigManager.getInstance().getConfig("voice_agent_feedback_config");
            if (!TextUtils.isEmpty(config)) {
                JSONObject configJson = new JSONObject(config);
                // _init and tips_role are refreshed on every successful parse, even when no new
                // map is built below.
                mInitFeedbackKey = configJson.optString(INIT_FEEDBACK_KEY, FEEDBACK_KEY_DEFAULT);
                mTipsRole = configJson.optString(TIPS_ROLE_KEY, AppContext.get().getString(R.string.voice_tips_role_default));
                // A default selection loads the section named by _init, so mCurrentKey ends up
                // holding that resolved name rather than "default".
                if (selectByWho == SELECT_BY_DEFAULT) {
                    key = mInitFeedbackKey;
                }

                JSONObject defaultConfigJson = configJson.optJSONObject(FEEDBACK_KEY_DEFAULT);

                HashMap<String, String> mapNew;
                // Any other key's section is merged over the default section. With default {a:"1",
                // b:"2"} and kids {b:"3"}, the map becomes voice_feedback_a=1, voice_feedback_b=3.
                // For "default" that section must exist, or convertToMap throws and the catch
                // keeps the old state.
                if (FEEDBACK_KEY_DEFAULT.equals(key)) {
                    mapNew = convertToMap(defaultConfigJson);
                } else {
                    JSONObject currentConfigObj = configJson.optJSONObject(key);
                    mapNew = mergeToObject(defaultConfigJson, currentConfigObj);
                }
                // mapNew is null only when both sections are missing. In that case key, origin and
                // map keep their old values and no listener is told.
                if (mapNew != null) {
                    String oldKey = mCurrentKey;
                    mSelectByWho = selectByWho;
                    mCurrentKey = key;
                    mCurrentMap = mapNew;
                    notifyFeedbackSwitched(oldKey, key, notNotifyListener);
                }
            }
        } catch (Exception e) {
            ALog.e(TAG, "loadFeedbackConfig error: " + e.getMessage());
        }
        startTime = System.currentTimeMillis() - startTime;
        ALog.i(TAG, "loadFeedbackConfig [" + startTime + "ms"
                + "] currentKey=" + mCurrentKey + " currentMap=" + mCurrentMap);
    }

    /**
     * Entries in dest win, and src only fills keys that dest lacks. Either side may be null, and
     * null is returned only when both are.
     */
    private static HashMap<String, String> mergeToObject(JSONObject src, JSONObject dest) {
        if (src == null && dest == null) {
            return null;
        } else if (src != null && dest == null) {
            return convertToMap(src);
        } else if (src == null && dest != null) {
            return convertToMap(dest);
        } else {
            HashMap<String, String> destMap = convertToMap(dest);
            Iterator<String> keys = src.keys();
            String key;
            String value;
            while (keys.hasNext()) {
                key = keys.next();
                // dest.has is checked with the raw JSON key because destMap's keys carry the
                // prefix.
                if (key != null && !dest.has(key)) {
                    try {
                        value = src.getString(key);
                        destMap.put(FEEDBACK_RES_NAME_PREFIX + key, value);
                        ALog.d(TAG, "mergeToObject src->dest: k=" + key + " v=" + value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return destMap;
        }
    }

    /**
     * Nothing is posted when the resolved key did not change.
     */
    private static void notifyFeedbackSwitched(final String oldKey, final String key, final OnFeedbackListener notNotifyListener) {
        if (TextUtils.equals(oldKey, key)) {
            return;
        }
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                // The listener the caller excluded is matched by identity and skipped. Every other
                // listener receives the old and new key.
                synchronized (mOnFeedbackListeners) {
                    for (OnFeedbackListener listener : mOnFeedbackListeners) {
                        if (notNotifyListener == listener) {
                            continue;
                        }
                        listener.onFeedbackSwitched(oldKey, key);
                    }
                }
            }
        });
    }

    /**
     * A missing extra yields a null key, which the internal path turns into a default selection.
     * Like any intent selection, it is ignored after a user choice and is not persisted.
     */
    public static void parseFromVoiceScene(Intent intent) {
        /*Parse from VoiceScene*/
        if (intent == null) {
            return;
        }
        String key = intent.getStringExtra(FeedbackConfig.SCENE_FEEDBACK_CFG_KEY);
        selectCurrentFeedback(key, FeedbackConfig.SELECT_BY_INTENT);
    }

    /**
     * Null and already registered listeners are ignored, so a listener is not added twice.
     */
    public static void registerFeedbackListener(OnFeedbackListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mOnFeedbackListeners) {
            if (!mOnFeedbackListeners.contains(listener)) {
                mOnFeedbackListeners.add(listener);
            }
        }
    }

    /**
     * The lock compares the stored origin, which starts at SELECT_BY_DEFAULT, so every origin is
     * accepted until a user selection. For server and user selections, the raw key and origin are
     * persisted after the load attempt whether or not it changed anything. initConfig restores
     * them when the static state is next empty.
     */
    public static void selectCurrentFeedback(String feedbackKey, int selectByWho, OnFeedbackListener notNotifyListener) {
        ALog.d(TAG, "selectCurrentFeedback feedbackKey=" + feedbackKey + " selectByWho=" + selectByWho);
        if (mSelectByWho == SELECT_BY_USER
                && selectByWho != SELECT_BY_USER) {
            ALog.d(TAG, "User has select "
                    + mCurrentKey + " not allow other select " + feedbackKey);
            return;
        }
        selectCurrentFeedbackInternal(feedbackKey, selectByWho, notNotifyListener);
        if (selectByWho == SELECT_BY_SERVER
                || selectByWho == SELECT_BY_USER) {
            AgentPreferences prefs = AgentPreferences.getInstance(AppContext.get());
            prefs.setVoiceFeedbackTtsKey(feedbackKey);
            prefs.setFeedbackTtsKeyByWho(selectByWho);
        }
    }

    private static void selectCurrentFeedbackInternal(String key, int selectByWho, OnFeedbackListener notNotifyListener) {
        ALog.d(TAG, "selectCurrentFeedbackInternal feedbackKey=" + key + " selectByWho=" + selectByWho);
        // A null or empty key becomes a default selection, which loadFeedbackConfig resolves
        // through _init.
        if (TextUtils.isEmpty(key)) {
            ALog.d(TAG, "selectCurrentFeedbackInternal default");
            selectByWho = SELECT_BY_DEFAULT;
            key = FEEDBACK_KEY_DEFAULT;
        }

        // Reselecting the current key skips the load and only records who selected it.
        if (!TextUtils.equals(key, mCurrentKey)) {
            loadFeedbackConfig(key, selectByWho, notNotifyListener);
        } else {
            mSelectByWho = selectByWho;
        }
    }

    public static void unregisterFeedbackListener(OnFeedbackListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mOnFeedbackListeners) {
            mOnFeedbackListeners.remove(listener);
        }
    }

    public interface OnFeedbackListener {
        void onFeedbackSwitched(String oldKey, String newKey);
    }

    /**
     * resName is used as the map key exactly as given, so it must already carry the
     * voice_feedback_ prefix to hit an override. The fallback resolves the name to a string
     * resource id through ResHelper.
     */
    public static String getString(Context context, String resName) {
        initConfig();

        String text = null;
        if (mCurrentMap != null && mCurrentMap.size() > 0) {
            text = mCurrentMap.get(resName);
        }
        if (text == null) {
            try {
                text = context.getString(ResHelper.getStringResIDByName(context, resName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null != text ? text : "";
    }

    public static void selectCurrentFeedback(String key, int selectByWho) {
        selectCurrentFeedback(key, selectByWho, null);
    }

    /**
     * The override is formatted with args. A missing override, or a format error that is caught,
     * leaves fmtStr null, and the Android resource is formatted instead.
     */
    public static String getString(Context context, int resId, Object... args) {
        initConfig();

        String fmtStr = null;
        if (mCurrentMap != null && mCurrentMap.size() > 0) {
            try {
                String resName = ResHelper.getNameByResId(context, resId);
                String str = mCurrentMap.get(resName);
                fmtStr = formatString(context, str, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fmtStr == null) {
            try {
                fmtStr = context.getString(resId, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null != fmtStr ? fmtStr : "";
    }

    /**
     * Same chain as the resId version, except the name is used directly as the map key and
     * resolved through ResHelper for the fallback.
     */
    public static String getString(Context context, String resName, Object... args) {
        initConfig();

        String fmtStr = null;
        if (mCurrentMap != null && mCurrentMap.size() > 0) {
            String str = mCurrentMap.get(resName);
            try {
                fmtStr = formatString(context, str, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fmtStr == null) {
            try {
                fmtStr = context.getString(ResHelper.getStringResIDByName(context, resName), args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null != fmtStr ? fmtStr : "";
    }

}
