/*
 * Describes one playlist item (titles, poster image, stream details and the back-end key) and
 * builds it from either a JSON object or a bare stream URL. Both parse overloads return a non-null
 * item tagged PLAYER_SYSTEM, with defaults for whatever is missing, so MultiMediaPlayer finds a
 * back end for every parsed entry.
 */
package com.lanvenex.tvagent.media.player;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.JSON;

import org.json.JSONObject;

public class PlayInfo {
    public static final String PLAYER_SYSTEM = "system";
    private static final String TAG = "PlayInfo";

    /**
     * Key into MultiMediaPlayer's back-end map; both parse methods set it.
     */
    public String playerType;
    @SerializedName("title")
    public Title title;
    @SerializedName("sub_title")
    public SubTitle subTitle;
    @SerializedName("post_image")
    public Poster posterUrl;
    @SerializedName("stream")
    public StreamInfo stream;

    /**
     * The sub-objects start non-null so that parse can assign into them directly.
     */
    public PlayInfo() {
        title = new Title();
        subTitle = new SubTitle();
        posterUrl = new Poster();
        stream = new StreamInfo();
    }

    public static PlayInfo parse(JSONObject jsonObject) {

        PlayInfo playInfo = new PlayInfo();
        playInfo.playerType = PLAYER_SYSTEM;

        if (jsonObject != null) {
            // title and stream are required, while sub_title and post_image are optional. A
            // failure is only logged and the partly filled item is returned; for example, a
            // missing title leaves every field at its default.
            try {
                playInfo.title.text = jsonObject.getJSONObject("title").getString("text");
                if (jsonObject.has("sub_title")) {
                    playInfo.subTitle.text = jsonObject.getJSONObject("sub_title").getString("text");
                }
                if (jsonObject.has("post_image")) {
                    playInfo.posterUrl.imgUrl = jsonObject.getJSONObject("post_image").getString("img_url");
                }
                // Gson maps the stream object by StreamInfo's serialized names, replacing the
                // default instance.
                playInfo.stream = JSON.GSON().fromJson(jsonObject.getJSONObject("stream").toString(), StreamInfo.class);
                ALog.d(TAG, "parse jsonObject: " + jsonObject.toString() + ", playInfo: " + playInfo.toString());
            } catch (Exception e) {
                ALog.e(TAG, LogStringUtil.newBuilderWithString("parse error: ").append(e.getMessage()).toString());
            }
        }

        return playInfo;
    }

    @Override
    public String toString() {

        return LogStringUtil.newBuilderWithString("playinfo: title=").append(title).append(", subTitle=").append(subTitle).append(", posterUrl=").append(posterUrl).append(", playerType=").append(playerType).toString();
    }

    /**
     * Only stream.streamUrl is set; an empty or null string leaves it null.
     */
    public static PlayInfo parse(String streamUrl) {
        PlayInfo playInfo = new PlayInfo();
        playInfo.playerType = PLAYER_SYSTEM;

        if (!TextUtils.isEmpty(streamUrl)) {
            playInfo.stream.streamUrl = streamUrl;
            ALog.d(TAG, LogStringUtil.newBuilderWithString("parse jsonObject: , playInfo: ").append(playInfo.toString()).toString());
        }

        return playInfo;
    }

    public static class Poster {
        @SerializedName("img_url")
        public String imgUrl = "";
    }

    public static class SubTitle {
        @SerializedName("text")
        public String text = "";
    }

    public static class Title {
        @SerializedName("text")
        public String text = "";
    }
}
