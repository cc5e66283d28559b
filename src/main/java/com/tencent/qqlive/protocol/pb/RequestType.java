package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RequestType implements WireEnum {
    REQUEST_TYPE_UNSPECIFIED(0),
    REQUEST_TYPE_IDENTITY(1),
    REQUEST_TYPE_CONF(2);
    
    public static final ProtoAdapter<RequestType> ADAPTER = ProtoAdapter.newEnumAdapter(RequestType.class);
    private final int value;

    private RequestType(int i) {
        this.value = i;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Maps a wire integer back to its constant. Any value other than 0, 1 or 2 yields null, so
     * callers must handle null.
     */
    public static RequestType fromValue(int i) {
        if (i == 0) {
            return REQUEST_TYPE_UNSPECIFIED;
        }
        if (i == 1) {
            return REQUEST_TYPE_IDENTITY;
        }
        if (i != 2) {
            return null;
        }
        return REQUEST_TYPE_CONF;
    }
}
