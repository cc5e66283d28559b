/*
 * Defines a protobuf enum with one constant, SINGLE_CARD, whose wire number is 0; ADAPTER converts
 * between constants and numbers through fromValue and getValue.
 */
package trpc.vector_layout.vl_card_moudle;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CardType implements WireEnum {
    SINGLE_CARD(0);

    public static final ProtoAdapter<CardType> ADAPTER = ProtoAdapter.newEnumAdapter(CardType.class);

    private final int value;

    CardType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0, such as 3, yields null instead of throwing.
     */
    public static CardType fromValue(int value) {
        switch (value) {
            case 0: return SINGLE_CARD;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
