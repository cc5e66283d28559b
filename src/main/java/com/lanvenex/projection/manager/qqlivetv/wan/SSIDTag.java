/*
 * Splits a tag into a Wi-Fi SSID and a gateway: the text after the last plus sign is taken as the
 * gateway, and dotted text without a plus is taken as a gateway alone.
 */
package com.lanvenex.projection.manager.qqlivetv.wan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SSIDTag {
    public String wifissid;
    public String gateway;

    public SSIDTag(@Nullable String tag) {
        if (tag != null) {
            String[] parts = tag.split("\\+");
            if (parts.length >= 2) {
                gateway = parts[parts.length - 1];
                wifissid = tag.substring(0, tag.length() - gateway.length() - 1);
            } else {
                parts = tag.split("\\.");
                if (parts.length >= 3) {
                    gateway = tag;
                } else {
                    wifissid = tag;
                }
            }
        }
    }


    @NonNull
    @Override
    public String toString() {
        return new StringBuilder("SSIDTag{wifissid='")
                .append(wifissid).append('\'').append(", gateway='")
                .append(gateway).append('\'').append('}').toString();
    }
}
