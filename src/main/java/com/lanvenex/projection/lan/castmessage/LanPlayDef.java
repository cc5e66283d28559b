package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.ClarityInfo;

/**
 * A definition (clarity) of a video: its display name and its value.
 */
@Keep
public class LanPlayDef {
    public String name = "";
    public String value = "";

    public LanPlayDef(ClarityInfo clarityInfo) {
        if (clarityInfo != null) {
            name = clarityInfo.name;
            value = clarityInfo.value;
        }
    }
}
