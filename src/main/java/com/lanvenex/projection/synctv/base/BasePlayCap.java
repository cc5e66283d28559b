package com.lanvenex.projection.synctv.base;

import androidx.annotation.NonNull;

import com.lanvenex.projection.synctv.playability.PlayCap;

import org.json.JSONObject;

/**
 * One play capability (its "item") that fills its part of PlayCap from the reported value.
 */
public abstract class BasePlayCap {

    @NonNull
    public abstract String getItem();

    public abstract void onUpdate(@NonNull PlayCap playCap, @NonNull JSONObject jsonObject);
}
