/*
 * Holds the tester-editable settings, read once from TestConfigPreferences as a JSON string under
 * test_config_data and shared as a lazily loaded singleton. Setters change only the in-memory
 * instance, and save() writes the shared instance back as JSON to the same key. If nothing is
 * stored or parsing fails, an instance with default field values is used, so getInstance does not
 * return null.
 */
package com.lanvenex.tvagent.voice.debug;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.JSON;

public class TestConfig {

    private static final String KEY_TEST_CONFIG_DATA = "test_config_data";

    private volatile static TestConfig sConfig;

    public static final int LOG_LEVEL_NONE = 0;
    public static final int LOG_LEVEL_INPUT = 1;
    public static final int LOG_LEVEL_OUTPUT = 2;
    /**
     * Bit flags: INPUT | OUTPUT is 1 | 2 = 3, so BOTH has both bits set.
     */
    public static final int LOG_LEVEL_BOTH = LOG_LEVEL_INPUT | LOG_LEVEL_OUTPUT;

    @SerializedName("saveFarVoiceLog")
    private int saveFarVoiceLog;

    @SerializedName("saveVoice")
    private int saveVoice;
    @SerializedName("scheme")
    private String scheme;
    @SerializedName("transferType")
    private String transferType;

    @SerializedName("voiceSdk")
    private String voiceSdk;

    private TestConfig() {
    }

    @NonNull
    public static TestConfig getInstance() {
        // Double-checked locking on the volatile field, so load() runs at most once even when
        // first calls race.
        if (sConfig == null) {
            synchronized (TestConfig.class) {
                if (sConfig == null) {
                    load();
                }
            }
        }
        return sConfig;
    }

    private static void load() {
        try {
            final Context context = AppContext.get();

            String text = TestConfigPreferences.getInstance(context).getString(KEY_TEST_CONFIG_DATA, "");
            // Gson returns null for the empty string that is read when nothing is stored; that
            // case, like a parse error caught below, falls to the fallback instance.
            sConfig = JSON.GSON().fromJson(text, TestConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sConfig == null) {
            sConfig = new TestConfig();
        }
    }

    public int getSaveFarVoiceLog() {
        return saveFarVoiceLog;
    }

    public int getSaveVoice() {
        return saveVoice;
    }

    public String getScheme() {
        return scheme;
    }

    public String getTransferType() {
        return transferType;
    }

    public String getVoiceSdk() {
        return voiceSdk;
    }

    public void save() {
        try {
            // Serializes sConfig rather than this; with a private constructor called only from
            // load(), both refer to the same object.
            String text = JSON.GSON().toJson(sConfig);

            final Context context = AppContext.get();
            TestConfigPreferences.getInstance(context).setString(KEY_TEST_CONFIG_DATA, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TestConfig setSaveFarVoiceLog(int saveFarVoiceLog) {
        this.saveFarVoiceLog = saveFarVoiceLog;
        return this;
    }

    public TestConfig setSaveVoice(int saveVoice) {
        this.saveVoice = saveVoice;
        return this;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public TestConfig setVoiceSdk(String voiceSdk) {
        this.voiceSdk = voiceSdk;
        return this;
    }

}
