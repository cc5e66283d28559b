/*
 * Describes one plugin dependency and writes it as a JSON object with its name, version and host
 * version bounds; a null name is left out because putOpt skips null values.
 */
package com.lanvenex.remotedevicehelp.sdk.upgrade;

import com.lanvenex.icsdk.common.ICLog;

import org.json.JSONObject;

/**
 * 插件依赖
 */

public class PluginDepend {

    private static final String TAG = "PluginDepend";
    public String name; // 插件名称
    public int version;// 插件版本
    public int hostMinVersion; // 支持的主应用版本信息
    public int hostMaxVersion; // 支持的主应用版本信息

    public PluginDepend() {

    }

    public PluginDepend(String mName) {
        name = mName;
    }

    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt("name", name);
            jSONObject.putOpt("version", version);
            jSONObject.putOpt("host_min_version", hostMinVersion);
            jSONObject.putOpt("host_max_version", hostMaxVersion);
        } catch (Exception e) {
            ICLog.e(TAG, "toJsonString Exception = " + e.toString());
        }
        return jSONObject;
    }
}
