/*
 * Defines the baby age groups carried on the wire, each tied to a fixed protobuf number that
 * getValue reports and that the Wire enum ADAPTER uses to encode.
 */
package org.cocos2dx.javascript.protocol.challenge.xqe_knowledge_challenge;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EnumBabyAgeType implements WireEnum {
    EM_BABYAGE_TYPE_UNKNOWN(0),
    //小
    EM_BABYAGE_TYPE_SMALL(1),
    //中
    EM_BABYAGE_TYPE_MIDDLE(2),
    //大
    EM_BABYAGE_TYPE_BIG(3),
    EM_BABYAGE_TYPE_MAX(4);

    public static final ProtoAdapter<EnumBabyAgeType> ADAPTER = ProtoAdapter.newEnumAdapter(EnumBabyAgeType.class);

    private final int value;

    private EnumBabyAgeType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static EnumBabyAgeType fromValue(int value) {
        // Maps the numbers 0 through 4 to their constants; any other number, such as 5 or -1,
        // yields null instead of throwing.
        switch (value) {
            case 0: return EM_BABYAGE_TYPE_UNKNOWN;
            case 1: return EM_BABYAGE_TYPE_SMALL;
            case 2: return EM_BABYAGE_TYPE_MIDDLE;
            case 3: return EM_BABYAGE_TYPE_BIG;
            case 4: return EM_BABYAGE_TYPE_MAX;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
