/*
 * Gson-mapped description of one speech language, read from short JSON keys. Two instances are
 * equal when their langId values are equal, and toString renders the object back to JSON through
 * the shared Gson instance.
 */
package com.lanvenex.tvagent.voice.language;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.JSON;

/**
 * 语音方言信息
 */
public class LangInfo {
    // 语言唯一ID
    @SerializedName("id")
    public String langId;
    // 语言名称
    @SerializedName("na")
    public String langName;
    // 语言value
    @SerializedName("vl")
    public String langValue;
    // 语言图标地址
    @SerializedName("ic")
    public String iconUrl;
    // 是否显示new标识
    @SerializedName("new")
    public boolean isNew;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LangInfo) {
            return langId.equals(((LangInfo) obj).langId);
        }
        return false;
    }

    @Override
    public String toString() {
        return JSON.GSON().toJson(this);
    }
}
