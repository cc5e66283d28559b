package com.lanvenex.projection.synctv.base;

import androidx.annotation.NonNull;

import com.lanvenex.projection.api.ICapabilityListener;
import com.lanvenex.projection.synctv.bean.CapItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A kind of capability the TV reports (its "item"); it reads the reported list and tells the
 * listener.
 */
public abstract class BaseCapability {

    protected volatile ICapabilityListener mCapListener;

    @NonNull
    public abstract String getItem();

    public abstract void onUpdate(@NonNull JSONArray list);

    public void setPlayCapListener(ICapabilityListener listener) {
        mCapListener = listener;
    }

    /**
     * Reads entries of the form {"item": name, "value": {...}}; entries that are no object are
     * skipped, a missing value reads as an empty object.
     */
    @NonNull
    protected List<CapItem> getCapItems(JSONArray list) {
        List<CapItem> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject object = list.optJSONObject(i);
            if (object == null) {
                continue;
            }
            CapItem capItem = new CapItem();
            capItem.item = object.optString("item");
            JSONObject value = object.optJSONObject("value");
            if (value != null) {
                capItem.value = value;
            }
            items.add(capItem);
        }
        return items;
    }
}
