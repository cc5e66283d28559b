/*
 * Lists the platform values a protobuf enum field can hold, each tied to its wire number.
 * fromValue maps a number back to its constant and returns null for any number outside 0 to 4,
 * such as 5. ADAPTER is built from the enum class and writes each constant as the number getValue
 * returns.
 */
package com.tencent.qqlivekid.protocol.pb.xqeSplash;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Platform implements WireEnum {
    UNKOWN_PLATFORM(0),
    IPHONE(1),
    ANDROID_PHONE(2),
    IPAD(3),
    ANDROID_PAD(4);
    
    public static final ProtoAdapter<Platform> ADAPTER;
    private final int value;

    private Platform(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    public static Platform fromValue(int value) {
        if (value == 0) {
            return UNKOWN_PLATFORM;
        }
        if (value == 1) {
            return IPHONE;
        }
        if (value == 2) {
            return ANDROID_PHONE;
        }
        if (value == 3) {
            return IPAD;
        }
        if (value != 4) {
            return null;
        }
        return ANDROID_PAD;
    }

    static {
        ProtoAdapter<Platform> newEnumAdapter = ProtoAdapter.newEnumAdapter(Platform.class);
        ADAPTER = newEnumAdapter;
    }
}
