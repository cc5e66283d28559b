/*
 * Gson model for an IoT payload: a device list, a mode list and provider info, each mapped from
 * its snake_case JSON key.
 */
package com.lanvenex.tvagent.ability.iot.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IotInfo {
    @SerializedName("device_list")
    public List<IotDevice> deviceList;
    @SerializedName("mode_list")
    public List<IotMode> modeList;
    @SerializedName("provider_info")
    public IotProvider provider;
}
