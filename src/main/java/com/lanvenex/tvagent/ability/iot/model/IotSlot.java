/*
 * Gson model for one recognized slot: its type, the raw spoken word, the platform's normalized
 * value, extra info and synonyms.
 */
package com.lanvenex.tvagent.ability.iot.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * extendInfo stays a raw JSON string here, so callers must parse it themselves.
 */
public class IotSlot {

    /**
     * 槽位类型
     */
    @SerializedName("slot_type")
    public String slotType;

    /**
     * 槽位原始值
     */
    @SerializedName("origin_word")
    public String originWord;

    /**
     * 槽位平台标准值
     */
    @SerializedName("slot_value")
    public String slotValue;

    /**
     * 槽位扩展信息，JSON字符串
     */
    @SerializedName("extend_info")
    public String extendInfo;

    /**
     * 槽位同义词列表
     */
    @SerializedName("similar_word_list")
    public List<String> similarWordList;
}
