/*
 * Records where a stream comes from: a label from the text key and an image URL from img_url, both
 * null until Gson fills them.
 */
package com.lanvenex.tvagent.media.player;

import app.util.LogStringUtil;

import com.google.gson.annotations.SerializedName;

public class StreamSrcFrom {
    @SerializedName("text")
    public String sourceFrom;
    @SerializedName("img_url")
    public String sourceUrl;

    @Override
    public String toString() {
        return LogStringUtil.newBuilderWithString("playinfo: sourceFrom=").append(sourceFrom).append(", sourceUrl=").append(sourceUrl).toString();
    }
}
