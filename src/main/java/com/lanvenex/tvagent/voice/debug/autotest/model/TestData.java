package com.lanvenex.tvagent.voice.debug.autotest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Config list of the sample sets the auto test screen offers for download.
 */
public class TestData {
    @SerializedName("data")
    public List<Item> data;

    /** One downloadable sample set. */
    public static class Item {
        @SerializedName("title")
        private String title;

        @SerializedName("url")
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
