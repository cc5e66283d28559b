/*
 * Stream details of one item, filled by Gson from the item's stream object through the serialized
 * names.
 */
package com.lanvenex.tvagent.media.player;

import app.util.LogStringUtil;

import com.google.gson.annotations.SerializedName;

public class StreamInfo {
    @SerializedName("channel_id")
    public String channelId;
    @SerializedName("program_id")
    public String programId;
    @SerializedName("stream_id")
    public String streamId;
    @SerializedName("stream_url")
    public String streamUrl;
    @SerializedName("src_from")
    public StreamSrcFrom srcFrom;

    /**
     * srcFrom starts non-null so that an item built from a bare URL still has a source object.
     */
    public StreamInfo() {
        srcFrom = new StreamSrcFrom();
    }

    @Override
    public String toString() {
        return LogStringUtil.newBuilderWithString("playinfo: streamId=").append(streamId).append(", channelId=").append(channelId).append(", programId=").append(programId).append(", streamUrl=").append(streamUrl).toString();
    }
}
