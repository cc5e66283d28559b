/*
 * Reads the "speed" entry's "support" flag into PlayCap.playSpeed. A missing or non-boolean flag
 * reads as false through optBoolean.
 */
package com.lanvenex.projection.synctv.playability;

import androidx.annotation.NonNull;

import com.lanvenex.projection.synctv.base.BasePlayCap;
import com.lanvenex.projection.synctv.playability.PlayCap;

import org.json.JSONObject;

public class PlayCapSpeed extends BasePlayCap {

    @NonNull
    @Override
    public String getItem() {
        return "speed";
    }

    @Override
    public void onUpdate(@NonNull PlayCap playCap, @NonNull JSONObject jsonObject) {
        playCap.playSpeed = jsonObject.optBoolean("support");
    }
}
