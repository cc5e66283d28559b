package com.lanvenex.tvagent.voice.debug.autotest.model;

import com.lanvenex.tvagent.config.annotation.ConfigData;

/**
 * Model for voice config data.
 */
@ConfigData(key = "voice_daily_autotest_sampleset")
public class DailyTestRandomData extends DailyTestData {
}
