/*
 * Keeps the current speech language in a static field, resolving it lazily from the saved
 * preference on first access and falling back to the config's default id when that preference is
 * empty. Selecting a language looks it up in LangSettings, replaces the current one and saves the
 * id; when the language actually changes, registered listeners are told through Caller.ui,
 * optionally skipping the listener that made the change. Helper predicates compare the current
 * language with the Mandarin and Cantonese ids.
 */
package com.lanvenex.tvagent.voice.language;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.prefs.AgentPreferences;
import com.lanvenex.tvagent.voice.recognizer.PlatformConfig;

import java.util.LinkedList;
import java.util.List;

/**
 * 语言切换配置
 */
public class LanguageConfig {
    //普通话
    public static final String LANG_MANDARIN_ID = "mandarin";

    //粤语
    public static final String LANG_CANTONESE_ID = "cantonese";

    private static final String TAG = "LanguageConfig";

    @Nullable
    private static LangInfo mCurrentLang;

    private static final List<OnLanguageListener> mOnLanguageListeners = new LinkedList<>();

    @Nullable
    public static LangInfo getCurrentLanguage() {
        // Loads only while no language is current; if neither the saved id nor the default
        // matches, every call retries the load.
        initConfig();
        return mCurrentLang;
    }

    public static String getCurrentLanguageId() {
        LangInfo langInfo = getCurrentLanguage();
        return langInfo != null ? langInfo.langId : null;
    }

    public static String getCurrentLanguageName() {
        LangInfo langInfo = getCurrentLanguage();
        return langInfo != null ? langInfo.langName : null;
    }

    private static void initConfig() {
        if (mCurrentLang == null) {
            String langId = AgentPreferences.getInstance(AppContext.get()).getVoiceSpeechLanguage();
            ALog.i(TAG, "initConfig langId=" + langId);
            loadConfig(langId, null);
        }
    }

    /**
     * 切换当前语言
     */
    public static void selectCurrentLanguage(String langId) {
        selectCurrentLanguage(langId, null);
    }

    public static void selectCurrentLanguage(String langId, @Nullable OnLanguageListener excepter) {
        loadConfig(langId, excepter);
        // 保存语言设置
        AgentPreferences.getInstance(AppContext.get()).setVoiceSpeechLanguage(langId);
    }

    private static void loadConfig(String langId, @Nullable OnLanguageListener excepter) {
        long startTime = System.currentTimeMillis();
        try {
            LangSettings config = LangSettings.getData();
            if (config != null) {
                // An empty id, such as an unset preference, falls back to the config's init id.
                if (TextUtils.isEmpty(langId)) {
                    langId = config.initId;
                }
                LangInfo info = config.findLang(langId);
                // An unknown id leaves the current language unchanged and sends no notification.
                if (info != null) {
                    LangInfo prevLang = mCurrentLang;
                    mCurrentLang = info;
                    notifyLanguageSwitched(prevLang, mCurrentLang, excepter);
                }
            }
        } catch (Exception e) {
            // Any exception from reading or matching the config is logged and swallowed, leaving
            // the current language as it was.
            ALog.e(TAG, "loadConfig error: " + e.getMessage());
        }
        ALog.i(TAG, "loadConfig [" + (System.currentTimeMillis() - startTime) + "ms] currentLang=" + mCurrentLang);
    }

    /**
     * 是否方言（非普通话）
     */
    public static boolean isCurrentDialect() {
        LangInfo langInfo = getCurrentLanguage();
        // A null current language counts as not a dialect.
        return langInfo != null && !LANG_MANDARIN_ID.equals(langInfo.langId);
    }

    /**
     * 是否是当前语言
     */
    public static boolean isCurrentLangId(String langId) {
        LangInfo langInfo = getCurrentLanguage();
        return langInfo != null && TextUtils.equals(langId, langInfo.langId);
    }

    /**
     * 当前语言是粤语，且强制走wx asr
     */
    public static boolean isCurrentCantoneseAndForceWxAsr() {
        // True only when the platform flag is on, voiceprint recognition is not needed, and the
        // current id is exactly cantonese.
        return PlatformConfig.forceCantoneseWxAsr() && !TVAgentHelper.isNeedVoicePrintRecognize()
                && isCurrentLangId(LanguageConfig.LANG_CANTONESE_ID);
    }

    private static void notifyLanguageSwitched(LangInfo oldLang, LangInfo newLang, @Nullable final OnLanguageListener excepter) {
        // The same instance or an equal langId means no change, so listeners are not called; the
        // first load, with no previous language, always notifies.
        if (oldLang == newLang || (oldLang != null && oldLang.equals(newLang))) {
            return;
        }

        Caller.ui(new Runnable() {
            @Override
            public void run() {
                // Listeners are called inside the posted runnable, under the list lock, with the
                // excepter skipped by identity.
                synchronized (mOnLanguageListeners) {
                    for (OnLanguageListener listener : mOnLanguageListeners) {
                        if (excepter == listener) {
                            continue;
                        }
                        listener.onLanguageSwitched(oldLang, newLang);
                    }
                }
            }
        });
    }

    public static void registerLanguageListener(OnLanguageListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mOnLanguageListeners) {
            // Duplicates are ignored, so a listener is notified at most once per switch.
            if (!mOnLanguageListeners.contains(listener)) {
                mOnLanguageListeners.add(listener);
            }
        }
    }

    public static void unregisterLanguageListener(OnLanguageListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mOnLanguageListeners) {
            mOnLanguageListeners.remove(listener);
        }
    }

    public interface OnLanguageListener {

        void onLanguageSwitched(LangInfo oldLang, LangInfo newLang);
    }
}
