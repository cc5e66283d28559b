/*
 * Holds a creator, a date and a key/value map of extra notes attached to a play request, and
 * prints all three in toString.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import java.util.HashMap;

/**
 * 请求说明备注
 *
 */
@Keep
public class PlayExtraInfo {
    public String creator;
    public String date;

    private HashMap<String,String> itemNodeList = new HashMap<>();

    /**
     * A repeated key replaces its earlier value.
     */
    public void addItemNode(String key,String value) {
        itemNodeList.put(key, value);
    }

    /**
     * Returns the live map, so changes made by callers alter this object.
     */
    public HashMap<String, String> getItemNodeList() {
        return itemNodeList;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PlayExtraInfo{creator='");
        sb.append(creator).append('\'').append(", date='");
        sb.append(date).append('\'').append(", itemNodeList=");
        sb.append(itemNodeList);
        sb.append('}');
        return sb.toString();
    }
}
