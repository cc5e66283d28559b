/*
 * Reply decoded by TvListRequest. Gson fills type, result and the TV list, and toString
 * re-serializes it for logging.
 */
package com.lanvenex.projection.wan.https.body.response;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.wan.websocket.entity.Result;

import java.util.ArrayList;

public class TvListRes {
    public String type;
    public Result result;

    /**
     * The wire key is tv_list; the list stays null if the key is absent.
     */
    @SerializedName("tv_list")
    public ArrayList<TvInfo> tvList;

    @Override
    public String toString() {
        return JSON.GSON().toJson(this);
    }
}
