/*
 * Maps the three request kinds to the protobuf wire numbers 0, 1 and 2. getValue gives the number
 * written when encoding, and fromValue turns a decoded number back into a constant, returning null
 * for any other number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RequestType implements WireEnum {
    REQUEST_TYPE_UNSPECIFIED(0),
    REQUEST_TYPE_IDENTITY(1),
    REQUEST_TYPE_CONF(2);
    
    public static final ProtoAdapter<RequestType> ADAPTER = ProtoAdapter.newEnumAdapter(RequestType.class);
    private final int value;

    private RequestType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    public static RequestType fromValue(int value) {
        if (value == 0) {
            return REQUEST_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return REQUEST_TYPE_IDENTITY;
        }
        if (value != 2) {
            return null;
        }
        return REQUEST_TYPE_CONF;
    }
}
