/*
 * Parses the "decoding" entry of play-capability sync into PlayCap.decCaps. It adds one Dec per
 * element of the entry's "list", holding a codec type and maxCap.
 */
package com.lanvenex.projection.synctv.playability;

import androidx.annotation.NonNull;

import com.lanvenex.projection.synctv.base.BasePlayCap;
import com.lanvenex.projection.synctv.playability.PlayCap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayCapDecoding extends BasePlayCap {

    @NonNull
    @Override
    public String getItem() {
        return "decoding";
    }

    @Override
    public void onUpdate(@NonNull PlayCap playCap, @NonNull JSONObject jsonObject) {
        final JSONArray list = jsonObject.optJSONArray("list");
        if (list != null) {
            // Clearing first makes each reply replace the list rather than append to it. Without a
            // "list", the existing entries stay.
            playCap.decCaps.clear();
            for (int i =0;i<list.length();i++){
                final JSONObject tempObject = list.optJSONObject(i);
                final PlayCap.Dec dec = new PlayCap.Dec();
                // Missing fields fall back to optString's "" and optInt's 0. For example, an
                // element with only "type" yields maxCap 0.
                dec.type = tempObject.optString("type");
                dec.maxCap = tempObject.optInt("maxCap");
                playCap.decCaps.add(dec);
            }
        }

    }
}
