/*
 * Defines a protobuf enum with one constant, COMMON_SCENE, whose wire number is 0; ADAPTER
 * converts between constants and numbers through fromValue and getValue.
 */
package trpc.vector_layout.vl_card_moudle;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SceneType implements WireEnum {
    COMMON_SCENE(0);

    public static final ProtoAdapter<SceneType> ADAPTER = ProtoAdapter.newEnumAdapter(SceneType.class);

    private final int value;

    SceneType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0, such as 3, yields null instead of throwing.
     */
    public static SceneType fromValue(int value) {
        switch (value) {
            case 0: return COMMON_SCENE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
