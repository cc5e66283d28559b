/*
 * Gson model carrying only the provider name, read from provider_name.
 */
package com.lanvenex.tvagent.ability.iot.model;

import com.google.gson.annotations.SerializedName;

public class IotProvider {
    @SerializedName("provider_name")
    public String providerName;
}
