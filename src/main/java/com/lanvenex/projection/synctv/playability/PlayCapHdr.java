/*
 * Parses the "hdr" entry of play-capability sync into PlayCap.hdrCaps as a list of strings taken
 * from its "list" array.
 */
package com.lanvenex.projection.synctv.playability;

import androidx.annotation.NonNull;

import com.lanvenex.projection.synctv.base.BasePlayCap;
import com.lanvenex.projection.synctv.playability.PlayCap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayCapHdr extends BasePlayCap {

    @NonNull
    @Override
    public String getItem() {
        return "hdr";
    }

    @Override
    public void onUpdate(@NonNull PlayCap playCap, @NonNull JSONObject jsonObject) {
        final JSONArray list = jsonObject.optJSONArray("list");
        if (list != null) {
            // Clears before filling, so a reply replaces earlier values. Without a "list", the old
            // values stay.
            playCap.hdrCaps.clear();
            for (int i =0;i<list.length();i++){
                playCap.hdrCaps.add(list.optString(i));
            }
        }
    }
}
