/*
 * Gson-mapped settings for the voice service: an on/off state plus the package, service name and
 * action used to bind it.
 */
package com.lanvenex.aiagent.device;

import com.google.gson.annotations.SerializedName;

public class VoiceMiddlewareConfig {

    public static final int VOICE_MIDDLEWARE_SERVICE_DISABLED = 0;
    public static final int VOICE_MIDDLEWARE_SERVICE_ENABLED = 1;

    @SerializedName("serviceState")
    public int serviceState;

    @SerializedName("servicePackage")
    public String servicePackage;

    @SerializedName("serviceName")
    public String serviceName;

    @SerializedName("serviceAction")
    public String serviceAction;

    /**
     * Only the value 1 counts as enabled; 0 and any other number mean disabled.
     */
    public boolean isEnable() {
        return serviceState == VOICE_MIDDLEWARE_SERVICE_ENABLED;
    }
}
