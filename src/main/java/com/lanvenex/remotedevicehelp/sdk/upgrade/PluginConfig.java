/*
 * Holds a plugin's description and converts it to and from JSON, including a plugin_files array of
 * PluginFile entries and, on output only, a plugin_depend array of PluginDepend entries. fromJson
 * fills the fields, logs the rebuilt toJson form and decides whether the description is usable.
 * The getters and isEmptyPluginFile read the file list. equals and hashCode compare two configs
 * field by field.
 */
package com.lanvenex.remotedevicehelp.sdk.upgrade;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.ICLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件配置
 */
public class PluginConfig {

    private static final String TAG = "PluginConfig";

    public static final int TYPE_DEX = 1; // java 代码
    public static final int TYPE_APK = 2; // apk 代码
    public static final int TYPE_SO = 3; // so 代码
    public static final int TYPE_SO_RES = 4; // so 代码以及资源文件

    public String name; // 插件名称
    public int versionCode = 0;// 插件版本
    public String versionName; // 插件版本
    public List<PluginFile> pluginFiles; // 插件文件
    public int hostMinVersion = 0; // 支持的主应用版本信息
    public int hostMaxVersion; // 支持的主应用版本信息
    /**
     * Expected to be one of the TYPE_ constants; fromJson sets 0 when the key is missing, which
     * matches none of them.
     */
    public int type; // 插件类型
    /**
     * fromJson doesn't read this list; toJson writes it only when it is non-empty.
     */
    public List<PluginDepend> pluginDependList;

    public boolean fromJson(String json) {
        try {
            JSONObject jSONObject = new JSONObject(json);
            name = jSONObject.optString("name");
            // optInt falls back to the given default for a missing or non-numeric value, and
            // optString gives an empty string for a missing key.
            versionCode = jSONObject.optInt("version_code", 0);
            versionName = jSONObject.optString("version_name");
            hostMinVersion = jSONObject.optInt("host_min_version", 0);
            hostMaxVersion = jSONObject.optInt("host_max_version", 0);
            type = jSONObject.optInt("type", 0);
            JSONArray jsonArray = jSONObject.optJSONArray("plugin_files");
            // When the array is missing or empty, pluginFiles is not replaced; on a fresh object
            // it stays null, so the check below returns false.
            if ((jsonArray != null) && (jsonArray.length() > 0)) {
                pluginFiles = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws JSONException for a non-object entry, which ends
                    // parsing with false while the fields already set keep their values.
                    JSONObject fileJSon = jsonArray.getJSONObject(i);
                    PluginFile file = new PluginFile();
                    file.fromJson(fileJSon);
                    this.pluginFiles.add(file);
                }
            } else {
                ICLog.e(TAG, "fromJson fail,can't get plugin file");
            }
            ICLog.i(TAG, "fromJson:" + toJson().toString());
            // The result is true only with a positive host_min_version and at least one file; for
            // example, a host_min_version of 0 fails even when files are present.
            if (this.hostMinVersion > 0 && pluginFiles != null && pluginFiles.size() > 0) {
                return true;
            }
            ICLog.e(TAG, "fromJson fail,check error");
            return false;
        } catch (JSONException e) {
            ICLog.e(TAG, "fromJson Exception = " + e.toString());
            return false;
        }
    }

    /**
     * Reads only the first entry; any later files are ignored.
     */
    public String getSinglePluginFileName() {
        if (pluginFiles == null || pluginFiles.isEmpty()) {
            return null;
        }
        return pluginFiles.get(0).fileName;
    }

    public String getSinglePluginFileMd5() {
        if (pluginFiles == null || pluginFiles.isEmpty()) {
            return null;
        }
        return pluginFiles.get(0).fileMD5;
    }

    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            // putOpt skips null values, so a null name or versionName leaves its key out.
            jSONObject.putOpt("name", name);
            jSONObject.putOpt("version_code", versionCode);
            jSONObject.putOpt("version_name", versionName);
            if (pluginFiles != null && !pluginFiles.isEmpty()) {
                JSONArray arrayFile = new JSONArray();
                for (int i = 0; i < pluginFiles.size(); i++) {
                    arrayFile.put(i, pluginFiles.get(i).toJson());
                }
                jSONObject.putOpt("plugin_files", arrayFile);
            }
            jSONObject.putOpt("host_min_version", hostMinVersion);
            jSONObject.putOpt("host_max_version", hostMaxVersion);
            jSONObject.putOpt("type", type);
            if (pluginDependList != null && !pluginDependList.isEmpty()) {
                JSONArray arrayDepend = new JSONArray();
                for (int i = 0; i < pluginDependList.size(); i++) {
                    arrayDepend.put(i, pluginDependList.get(i).toJson());
                }
                jSONObject.putOpt("plugin_depend", arrayDepend);
            }
        } catch (Exception e) {
            ICLog.e(TAG, "toJsonString Exception = " + e.toString());
        }
        return jSONObject;
    }

    /**
     * True when there is no list, the list is empty, or any file lacks a name or an MD5.
     */
    public boolean isEmptyPluginFile() {
        if (this.pluginFiles == null || this.pluginFiles.isEmpty()) {
            return true;
        }
        for (PluginFile file : pluginFiles) {
            if (file.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PluginConfig that = (PluginConfig) o;
        // pluginDependList is not compared, and a null pluginFiles makes the result false unless
        // both references point to the same object.
        return TextUtils.equals(name, that.name) &&
                TextUtils.equals(versionName, that.versionName) &&
                pluginFiles != null && pluginFiles.equals(that.pluginFiles) &&
                versionCode == that.versionCode
                && hostMinVersion == that.hostMinVersion &&
                hostMaxVersion == that.hostMaxVersion && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, versionCode, versionName, pluginFiles, hostMinVersion,
                hostMaxVersion, type, pluginDependList);
    }
}
