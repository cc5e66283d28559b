package com.lanvenex.projection.common.entity;

import com.lanvenex.transmissionsdk.api.model.TmMessage;

import org.json.JSONObject;

/**
 * A "setting" command to the TV: the setting's item and its value (none for a plain request).
 */
public class SettingMessage extends TmMessage {

    public SettingMessage(String item, JSONObject value) {
        head.cmd = "setting";
        head.from = "cast";
        put("item", item);
        if (value != null) {
            put("value", value);
        }
    }
}
