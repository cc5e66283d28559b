/*
 * Keeps the voice agent's settings and counters in a private preferences file, reached through one
 * process-wide instance. Each setting pairs a key constant with a typed getter and setter, and
 * these delegate to the storage helpers inherited from BasePreferences. Some getters pass an
 * explicit default for unset keys. The others fall back to whatever default the single-argument
 * BasePreferences getters use. Callers must go through getInstance, since the constructor is
 * private.
 */
package com.lanvenex.tvagent.prefs;

import android.content.Context;

import com.lanvenex.aiagent.base.prefs.BasePreferences;

public class AgentPreferences extends BasePreferences {

    public static final String REFERENCES_FILE_NAME = "voice_agent_prefs";

    public static final String KEY_VOICE_FEEDBACK_TTS_KEY = "voice_feedback_tts_key";
    public static final String KEY_FEEDBACK_TTS_BY_WHO = "feedback_tts_by_who";
    /**
     * These two keys are private, so the IoT device and mode lists can only be read or written
     * through the accessors below.
     */
    private static final String KEY_DEVICE_LIST = "iot_devices_info";
    private static final String KEY_MODE_LIST = "iot_mode_list";
    public static final String KEY_KEYWORD_SETTING_SWITCHED = "keyword_setting_switched";
    public static final String KEY_ALIVE_REPORT_TIME = "alive_report_time";
    public static final String KEY_IS_FIRST_TAP_VOICE_BUTTON = "is_first_tap_voice_button";
    public static final String KEY_SHOW_VOICE_WINDOW_TIMES = "start_voice_times";
    public static final String KEY_SHOW_NO_VOICE_TIMES = "show_no_voice_times";
    public static final String KEY_SAVE_VOIP_FILE = "save_voip_file";
    public static final String KEY_VOICE_GUIDE_FIRST_USING = "voice_guide_first_using";
    public static final String KEY_NEED_SHOW_PERMISSION_GUIDE = "need_show_permission_guide";
    public static final String KEY_NEED_CHECK_OVERLAY_PERMISSION = "need_check_overlaypermission";
    public static final String KEY_VOICE_SPEECH_LANGUAGE = "voice_speech_language";
    public static final String KEY_CHECK_PLUGIN_UPGRADE_TIME = "check_plugin_upgrade_time";

    /**
     * Written only inside the synchronized getInstance, so at most one instance is ever created.
     */
    private static volatile AgentPreferences sInstance;

    /**
     * The first caller's context creates the instance, and later contexts are ignored. Only the
     * application context is kept, so a passed Activity is not retained.
     */
    public static synchronized AgentPreferences getInstance(Context ctx) {
        if (sInstance != null)
            return sInstance;

        sInstance = new AgentPreferences(ctx.getApplicationContext());
        return sInstance;
    }

    private AgentPreferences(Context ctx) {
        super(ctx, REFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the stored count, adds one, writes it back and returns the new value. For example, a
     * stored 4 becomes 5. The read and the write are two separate calls.
     */
    public long addShowVoiceWindowTimes() {
        long showCnt = getShowVoiceWindowTimes() + 1;
        setLong(KEY_SHOW_VOICE_WINDOW_TIMES, showCnt);
        return showCnt;
    }

    public long getAliveReportTime() {
        return getLong(KEY_ALIVE_REPORT_TIME);
    }

    /**
     * Returns false until a value has been stored.
     */
    public boolean getCheckOverlayPermissionResult() {
        return getBoolean(KEY_NEED_CHECK_OVERLAY_PERMISSION, false);
    }

    public long getCheckPluginUpgradeTime() {
        return getLong(KEY_CHECK_PLUGIN_UPGRADE_TIME);
    }

    public int getFeedbackTtsKeyByWho() {
        return getInt(KEY_FEEDBACK_TTS_BY_WHO);
    }

    /**
     * Returns an empty string when nothing has been stored, unlike the string getters that use the
     * single-argument form.
     */
    public String getIotDeviceList() {
        return getString(KEY_DEVICE_LIST, "");
    }

    public String getIotModeList() {
        return getString(KEY_MODE_LIST, "");
    }

    /**
     * Returns true until setIsFirstTapVoiceButton(false) is called.
     */
    public boolean getIsFirstTapVoiceButton() {
        return getBoolean(KEY_IS_FIRST_TAP_VOICE_BUTTON, true);
    }

    public String getKeywordSettingSwitched() {
        return getString(KEY_KEYWORD_SETTING_SWITCHED);
    }

    /**
     * Returns true until it is explicitly turned off, so the guide is shown by default.
     */
    public boolean getNeedShowPermissionGuide() {
        return getBoolean(KEY_NEED_SHOW_PERMISSION_GUIDE, true);
    }

    public long getShowNoVoiceTimes() {
        return getLong(KEY_SHOW_NO_VOICE_TIMES);
    }

    public long getShowVoiceWindowTimes() {
        return getLong(KEY_SHOW_VOICE_WINDOW_TIMES);
    }

    public String getVoiceFeedbackTtsKey() {
        return getString(KEY_VOICE_FEEDBACK_TTS_KEY);
    }

    public String getVoiceSpeechLanguage() {
        return getString(KEY_VOICE_SPEECH_LANGUAGE);
    }

    /**
     * With no explicit default, this relies on the default of BasePreferences.getBoolean(String).
     */
    public boolean hasVoiceGuideFirstUsing() {
        return getBoolean(KEY_VOICE_GUIDE_FIRST_USING);
    }

    public void setAliveReportTime(long time) {
        setLong(KEY_ALIVE_REPORT_TIME, time);
    }

    public void setCheckOverlayPermissionResult(boolean value) {
        setBoolean(KEY_NEED_CHECK_OVERLAY_PERMISSION, value);
    }

    public void setCheckPluginUpgradeTime(long time) {
        setLong(KEY_CHECK_PLUGIN_UPGRADE_TIME, time);
    }

    public void setFeedbackTtsKeyByWho(int who) {
        setInt(KEY_FEEDBACK_TTS_BY_WHO, who);
    }

    public void setIotDeviceList(String deviceLists) {
        setString(KEY_DEVICE_LIST, deviceLists);
    }

    public void setIotModeList(String modeLists) {
        setString(KEY_MODE_LIST, modeLists);
    }

    public void setIsFirstTapVoiceButton(boolean isFirst) {
        setBoolean(KEY_IS_FIRST_TAP_VOICE_BUTTON, isFirst);
    }

    public void setKeywordSettingSwitched(String keywordSettingSwitched) {
        setString(KEY_KEYWORD_SETTING_SWITCHED, keywordSettingSwitched);
    }

    public void setNeedShowPermissionGuide(boolean value) {
        setBoolean(KEY_NEED_SHOW_PERMISSION_GUIDE, value);
    }

    public void setShowNoVoiceTimes(long times) {
        setLong(KEY_SHOW_NO_VOICE_TIMES, times);
    }

    public void setVoiceFeedbackTtsKey(String voiceFeedbackTtsKey) {
        setString(KEY_VOICE_FEEDBACK_TTS_KEY, voiceFeedbackTtsKey);
    }

    public void setVoiceGuideFirstUsing(boolean value) {
        setBoolean(KEY_VOICE_GUIDE_FIRST_USING, value);
    }

    public void setVoiceSpeechLanguage(String language) {
        setString(KEY_VOICE_SPEECH_LANGUAGE, language);
    }

}
