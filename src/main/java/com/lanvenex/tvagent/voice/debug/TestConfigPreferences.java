/*
 * Supplies one process-wide preference store named test_config_prefs in private mode, where
 * TestConfig keeps its JSON.
 */
package com.lanvenex.tvagent.voice.debug;

import android.content.Context;

import com.lanvenex.aiagent.base.prefs.BasePreferences;

public class TestConfigPreferences extends BasePreferences {
    /**
     * 配置文件名
     */
    public final static String REFERENCES_FILE_NAME = "test_config_prefs";

    private static volatile TestConfigPreferences sInstance;

    private TestConfigPreferences(Context context) {
        super(context, REFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized TestConfigPreferences getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept so the singleton holds no reference to a short-lived
            // Activity context.
            sInstance = new TestConfigPreferences(context.getApplicationContext());
        }
        return sInstance;
    }
}
