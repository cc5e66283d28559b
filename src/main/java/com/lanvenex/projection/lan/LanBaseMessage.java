/*
 * Base for LAN cast messages, which all mark their sender as "cast". The video constructor
 * encrypts the given play URLs in place, using a key derived from the uuid and this message's head
 * id. toString serialises the subclass fields with Gson, merges them into the message, then
 * returns the parent's text.
 */
package com.lanvenex.projection.lan;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.icsdk.common.utils.CryptoUtil;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.transmissionsdk.api.model.TmMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础协议
 */
public abstract class LanBaseMessage extends TmMessage {

    public LanBaseMessage() {
        head.from = "cast";
    }

    public LanBaseMessage(@NonNull TsVideoInfo tsVideoInfo, @NonNull PhoneInfo phoneInfo, @Nullable String uuid) {
        this();
        // Encryption is skipped when the uuid is empty or there are no play URLs. Otherwise the
        // caller's TsVideoInfo object itself is changed.
        if (!TextUtils.isEmpty(uuid) && tsVideoInfo.playUrls != null) {
            // head.id is read here, so the key depends on the id the head holds after this() has
            // run.
            String certification = CryptoUtil.getCryptoKey(uuid, head.id);
            tsVideoInfo.playUrls.encrypt(certification);
        }
    }

    @Override
    public String toString() {
        // 把自身序列化得到的字段合并进消息后再输出
        String json = JSON.GSON().toJson(this);
        // A JSON parse failure is only printed, and the message is then output without the merged
        // fields.
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                putAll(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
