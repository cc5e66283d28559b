/*
 * Configuration record, loaded through ConfigDataSource under the voice_lang_settings key, listing
 * the supported languages and the default language id. Each read clears isNew on languages whose
 * new badge is already recorded in preferences, and saveAllNewHasShowed records every language
 * still flagged new, so a badge shows until that method runs.
 */
package com.lanvenex.tvagent.voice.language;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.prefs.BasePreferences;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;
import com.lanvenex.tvagent.prefs.AgentPreferences;

import java.util.List;

/**
 * 语音支持的语言数据。
 */
@ConfigData(key = "voice_lang_settings", loadMode = 1)
public class LangSettings {

    private static final String PREF_KEY_PREFIX = "lang_new_showed_";

    @SerializedName("init")
    public String initId;
    @SerializedName("langs")
    public List<LangInfo> langs;

    @Nullable
    public static LangSettings getData() {
        LangSettings settings = ConfigDataSource.getDataWithCache(LangSettings.class);
        processNewHasShowed(settings);
        return settings;
    }

    @Nullable
    public LangInfo findLang(String langId) {
        if (langs == null || TextUtils.isEmpty(langId)) {
            return null;
        }
        for (LangInfo info : langs) {
            // Linear scan returning the first language whose id matches exactly; null when the
            // list is missing, the id is empty or nothing matches.
            if (TextUtils.equals(info.langId, langId)) {
                return info;
            }
        }
        return null;
    }

    private static void processNewHasShowed(LangSettings settings) {
        if (settings == null || settings.langs == null) {
            return;
        }

        BasePreferences prefs = AgentPreferences.getInstance(AppContext.get());
        for (LangInfo info : settings.langs) {
            // Flags are only cleared here, never set; the key is the prefix plus the id, so
            // cantonese reads lang_new_showed_cantonese.
            if (info.isNew && prefs.getBoolean(PREF_KEY_PREFIX + info.langId)) {
                info.isNew = false;
            }
        }
    }

    public static void saveAllNewHasShowed() {
        // getData has already cleared languages recorded earlier, so only those not yet recorded
        // are written below.
        LangSettings settings = LangSettings.getData();
        if (settings == null || settings.langs == null) {
            return;
        }

        BasePreferences prefs = AgentPreferences.getInstance(AppContext.get());
        for (LangInfo info : settings.langs) {
            if (info.isNew) {
                prefs.setBoolean(PREF_KEY_PREFIX + info.langId, true);
            }
        }
    }
}
