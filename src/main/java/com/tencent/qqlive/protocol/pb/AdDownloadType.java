/*
 * Converts between the wire number and the only defined constant, AD_DOWNLOAD_TYPE_UNKNOWN at 0,
 * for use by Wire's enum adapter when encoding and decoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdDownloadType implements WireEnum {
    AD_DOWNLOAD_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<AdDownloadType> ADAPTER = ProtoAdapter.newEnumAdapter(AdDownloadType.class);

    private final int value;

    AdDownloadType(int value) {
        this.value = value;
    }

    /**
     * Only 0 is recognized; every other number, negative ones included, returns null, which
     * callers must check for.
     */
    public static AdDownloadType fromValue(int value) {
        switch (value) {
            case 0: return AD_DOWNLOAD_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
