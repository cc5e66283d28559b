/*
 * Holds TV feature flags from sync and serializes itself to JSON with Gson.
 */
package com.lanvenex.projection.synctv.feature;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class FeatureCap {
    /**
     * Stays false unless set or deserialized.
     */
    public boolean isSupportDanmu = false;

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
