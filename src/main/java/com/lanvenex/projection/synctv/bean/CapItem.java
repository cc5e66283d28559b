package com.lanvenex.projection.synctv.bean;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * One entry of a capability list the TV syncs: the item's name and its value object.
 */
public class CapItem {
    public String item;
    @NonNull
    public JSONObject value = new JSONObject();
}
