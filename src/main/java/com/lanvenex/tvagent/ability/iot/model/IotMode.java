/*
 * Gson model for one IoT mode, holding its ID, display name and alternative names; each field
 * stays null when the JSON omits it.
 */
package com.lanvenex.tvagent.ability.iot.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IotMode {
    /**
     * 模式ID
     */
    @SerializedName("mode_id")
    public String modeId;

    /**
     * 模式名称
     */
    @SerializedName("mode_name")
    public String modeName;

    /**
     * 模式别名
     */
    @SerializedName("alias_name_list")
    public List<String> aliasNameList;
}
