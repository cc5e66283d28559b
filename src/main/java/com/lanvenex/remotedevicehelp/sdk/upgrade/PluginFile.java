/*
 * Holds one plugin file's name and MD5, read from and written to a JSON object with file_name and
 * file_md5 keys; PluginConfig builds its file list from these objects.
 */
package com.lanvenex.remotedevicehelp.sdk.upgrade;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.ICLog;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 插件文件
 */
public class PluginFile {

    private static final String TAG = "PluginFile";
    public String fileName;
    public String fileMD5;

    public void fromJson(JSONObject fileJSON) {
        // optString yields an empty string for a missing key, which makes isEmpty report true.
        this.fileName = fileJSON.optString("file_name");
        this.fileMD5 = fileJSON.optString("file_md5");
    }

    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt("file_name", fileName);
            jSONObject.putOpt("file_md5", fileMD5);
        } catch (Exception e) {
            ICLog.e(TAG, "toJsonString Exception = " + e.toString());
        }
        return jSONObject;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(this.fileName) ||
                TextUtils.isEmpty(this.fileMD5);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PluginFile that = (PluginFile) o;
        // TextUtils.equals treats two nulls as equal, which matches hashCode over the same two
        // fields.
        return TextUtils.equals(fileName, that.fileName)
                && TextUtils.equals(fileMD5, that.fileMD5);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileName, fileMD5);
    }
}
