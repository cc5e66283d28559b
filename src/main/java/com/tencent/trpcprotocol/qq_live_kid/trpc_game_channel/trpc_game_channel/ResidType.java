/*
 * Maps five resource kinds to the fixed protobuf enum numbers 0 to 4, and getValue and fromValue
 * convert between a constant and its number.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResidType implements WireEnum {
    ResidTypeGameMaterial(0),

    ResidTypeGameScript(1),

    ResidTypePublicMaterial(2),

    ResidTypeDotting(3),

    ResidTypePid(4);

    /**
     * The adapter writes each constant's getValue() number on the wire.
     */
    public static final ProtoAdapter<ResidType> ADAPTER = ProtoAdapter.newEnumAdapter(ResidType.class);

    private final int value;

    ResidType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any number outside 0 to 4, such as fromValue(7), instead of throwing.
     */
    public static ResidType fromValue(int value) {
        switch (value) {
            case 0: return ResidTypeGameMaterial;
            case 1: return ResidTypeGameScript;
            case 2: return ResidTypePublicMaterial;
            case 3: return ResidTypeDotting;
            case 4: return ResidTypePid;
            default: return null;
        }
    }
}
