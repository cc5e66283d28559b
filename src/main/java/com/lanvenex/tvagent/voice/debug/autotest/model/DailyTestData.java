package com.lanvenex.tvagent.voice.debug.autotest.model;

import com.google.gson.annotations.SerializedName;

/**
 * Config of the daily auto test: where to download the sample set and its batch number.
 */
public class DailyTestData {
    @SerializedName("url")
    public String url;

    @SerializedName("batchNum")
    public String batchNum;
}
