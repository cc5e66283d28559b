/*
 * Maps the voice_xiaowei_config entry onto fields whose JSON keys are bound with Gson
 * @SerializedName. Static getters each fetch the current instance through ConfigDataSource's cache
 * instead of holding one. Every getter tolerates a missing config by returning a default of empty
 * string, zero or false.
 */
package com.lanvenex.tvagent.ability.xiaowei.voip.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

@ConfigData(key = "voice_xiaowei_config", loadMode = 1)
public class XiaoWeiConfig {

    /**
     * May be null when no config is loaded, which is why each getter below checks before reading a
     * field.
     */
    @Nullable
    public static XiaoWeiConfig getData() {
        return ConfigDataSource.getDataWithCache(XiaoWeiConfig.class);
    }

    @SerializedName("xiaowei_app_id")
    public String xwAppId;

    public static String getAppId() {
        XiaoWeiConfig data = getData();
        // Only a missing config yields the empty string; a loaded config without this key still
        // returns null.
        return data == null ? "" : data.xwAppId;
    }

    @SerializedName("xiaowei_product_id")
    public int xwProductId;

    public static int getProductId() {
        XiaoWeiConfig data = getData();
        return data == null ? 0 : data.xwProductId;
    }

    @SerializedName("xiaowei_key_version")
    public int xwKeyVersion;

    public static int getKeyVersion() {
        XiaoWeiConfig data = getData();
        return data == null ? 0 : data.xwKeyVersion;
    }

    @SerializedName("share_support")
    public boolean supportShare;

    /**
     * Read by VoipConfig.isSupportVoip, which also requires its own process-wide switch to be on.
     */
    @SerializedName("voip_support")
    public boolean supportVoip;

    @SerializedName("iot_support")
    public boolean supportIot;

    @SerializedName("enable_privacy_policy")
    public boolean isPrivacyPolicyEnable;

    public static boolean isXwPrivacyPolicyEnabled() {
        XiaoWeiConfig data = getData();
        return data != null && data.isPrivacyPolicyEnable;
    }

    @SerializedName("enable_voip_answer_window")
    public boolean isVoipAnswerWindowEnable;

    public static boolean isVoipAnswerWindowEnable() {
        XiaoWeiConfig data = getData();
        return data != null && data.isVoipAnswerWindowEnable;
    }

    @SerializedName("filtered_camera_ids")
    public String filteredCameraIds;

    public static String getFilteredCameraIds() {
        XiaoWeiConfig data = getData();
        // As with the app id, a loaded config lacking this key returns null rather than the empty
        // string.
        return data == null ? "" : data.filteredCameraIds;
    }
}
