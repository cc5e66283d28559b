/*
 * Handles "play_cap" sync replies by passing each capability entry to a parser keyed by item name:
 * decoding, hdr or speed. All parsers write into one fresh PlayCap, which is logged and then
 * handed to the capability listener.
 */
package com.lanvenex.projection.synctv.playability;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.api.ICapabilityListener;
import com.lanvenex.projection.synctv.base.BaseCapability;
import com.lanvenex.projection.synctv.base.BasePlayCap;
import com.lanvenex.projection.synctv.bean.CapItem;
import com.lanvenex.projection.synctv.playability.PlayCap;

import java.util.HashMap;

import org.json.JSONArray;

public class PlayCapability extends BaseCapability {
    private static final String TAG = "PlayCapability";

    /**
     * Keyed by each parser's getItem value. Two parsers with the same item would overwrite each
     * other, and the last one registered would win.
     */
    private final HashMap<String,BasePlayCap> mPlayCapabilityMap = new HashMap<>();

    @NonNull
    @Override
    public String getItem() {
        return "play_cap";
    }

    public PlayCapability() {
        putBasePlayCap(mPlayCapabilityMap,new PlayCapDecoding());
        putBasePlayCap(mPlayCapabilityMap,new PlayCapHdr());
        putBasePlayCap(mPlayCapabilityMap,new PlayCapSpeed());
    }

    private void putBasePlayCap( HashMap<String,BasePlayCap> map,BasePlayCap cap) {
        map.put(cap.getItem(),cap);
    }

    @Override
    public void onUpdate(@NonNull JSONArray list) {
        // A new PlayCap per update means capabilities absent from this reply keep PlayCap's
        // defaults instead of earlier values.
        final PlayCap playCapability = new PlayCap();
        for (CapItem capItem : getCapItems(list)) {
            // An item with no registered parser is skipped. A repeated item runs its parser again,
            // and for decoding or hdr the later list replaces the earlier one.
            final BasePlayCap capability = mPlayCapabilityMap.get(capItem.item);
            if (capability != null) {
                capability.onUpdate(playCapability, capItem.value);
            }
        }
        ICLog.i(TAG, playCapability.toString());
        final ICapabilityListener capListener = mCapListener;
        if (capListener != null) {
            capListener.onPlayCapUpdate(playCapability);
        }
    }

}
