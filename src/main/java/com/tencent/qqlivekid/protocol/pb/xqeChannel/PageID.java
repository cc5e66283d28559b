/*
 * Maps four page ids, numbered 0 to 3, to and from their protobuf wire numbers; ADAPTER uses
 * getValue to encode.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PageID implements WireEnum {
    PageIDVIP(0),

    PageIDHaveALook(1),

    PageIDListen(2),

    PageIDStudy(3);

    public static final ProtoAdapter<PageID> ADAPTER = ProtoAdapter.newEnumAdapter(PageID.class);

    private final int value;

    PageID(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 0 to 3 return null instead of throwing; for example, fromValue(4) is null.
     */
    public static PageID fromValue(int value) {
        switch (value) {
            case 0: return PageIDVIP;
            case 1: return PageIDHaveALook;
            case 2: return PageIDListen;
            case 3: return PageIDStudy;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
