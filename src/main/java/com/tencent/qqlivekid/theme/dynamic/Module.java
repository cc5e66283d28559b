/*
 * Gson-mapped descriptor of a dynamic module, with hyphenated JSON keys bound to plain string
 * fields through SerializedName.
 */
package com.tencent.qqlivekid.theme.dynamic;

import com.google.gson.annotations.SerializedName;

public class Module {
    @SerializedName("module-id")
    public String moduleId;
    @SerializedName("module-build")
    public String moduleBuild;
    @SerializedName("device-type")
    public String deviceType;
    @SerializedName("channel-id")
    public String channelId;
    @SerializedName("app-ver")
    public String appVersion;
    @SerializedName("module-package")
    public String modulePackage;
}
