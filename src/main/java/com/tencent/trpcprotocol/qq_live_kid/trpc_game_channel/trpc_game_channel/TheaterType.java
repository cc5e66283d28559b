/*
 * Wire enum for a theater kind whose wire numbers are 0, 2 and 3; getValue gives the number
 * written on the wire and fromValue maps a number back.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TheaterType implements WireEnum {
    TheaterUniversal(0),

    TheaterDotting(2),

    TheaterAB(3);

    public static final ProtoAdapter<TheaterType> ADAPTER = ProtoAdapter.newEnumAdapter(TheaterType.class);

    private final int value;

    TheaterType(int value) {
        this.value = value;
    }

    public static TheaterType fromValue(int value) {
        switch (value) {
            case 0: return TheaterUniversal;
            case 2: return TheaterDotting;
            case 3: return TheaterAB;
            // Numbers with no constant, such as 1, yield null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
