/*
 * Handles "feature" sync replies. Each update builds a fresh FeatureCap from the item list,
 * filling the danmu flags from a "danmu" entry. The result goes to the capability listener if one
 * is set.
 */
package com.lanvenex.projection.synctv.feature;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.projection.api.ICapabilityListener;
import com.lanvenex.projection.synctv.base.BaseCapability;
import com.lanvenex.projection.synctv.bean.CapItem;
import com.lanvenex.projection.synctv.bean.FeatureCap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同步-旁路特征能力相关
 */
public class FeatureCapability extends BaseCapability {
    private static final String TAG = "FeatureCapability";

    @NonNull
    @Override
    public String getItem() {
        return "feature";
    }


    /**
     * optBoolean returns false for missing keys, so absent fields read as unsupported.
     */
    private void parseDanmu(@NonNull FeatureCap featureCap, @NonNull JSONObject capJsonObject) {
        featureCap.isSupportDanmu = capJsonObject.optBoolean("support");
        featureCap.isDanmuTvRecord = capJsonObject.optBoolean("tv_record");
    }

    @Override
    public void onUpdate(@NonNull JSONArray list) {
        // A new object per update means features missing from this reply report false, not their
        // earlier value.
        final FeatureCap featureCap = new FeatureCap();
        for (CapItem item : getCapItems(list)) {
            if (TextUtils.equals(item.item, "danmu")) {
                parseDanmu(featureCap, item.value);
            }
        }
        // Reads the field once into a local so the null check and the call use the same reference.
        final ICapabilityListener capListener = mCapListener;
        if (capListener != null) {
            capListener.onFeatureUpdate(featureCap);
        }
    }

}
