/*
 * Binds the function-test sample set config key to DailyTestData and adds no fields.
 */
package com.lanvenex.tvagent.voice.debug.autotest.model;

import com.lanvenex.tvagent.config.annotation.ConfigData;

@ConfigData(key = "voice_daily_autotest_function_sampleset")
public class DailyTestFunctionData extends DailyTestData {
}
