/*
 * Gson model that maps the external_mode and external_slots JSON keys to a mode code and a list of
 * IotSlot entries.
 */
package com.lanvenex.tvagent.ability.iot.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IotExtendInfo {
    @SerializedName("external_mode")
    public int externalMode;
    @SerializedName("external_slots")
    public List<IotSlot> externalSlots;
}
