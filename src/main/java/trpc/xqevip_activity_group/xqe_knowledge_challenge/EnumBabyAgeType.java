/*
 * Defines the baby age bands sent as protobuf enum numbers 0 to 4, along with a Wire adapter and a
 * number-to-constant lookup. GetUserRankDataRequest carries one of these as its age_type.
 */
package trpc.xqevip_activity_group.xqe_knowledge_challenge;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EnumBabyAgeType implements WireEnum {
  EM_BABYAGE_TYPE_UNKNOWN(0),

  EM_BABYAGE_TYPE_SMALL(1),

  EM_BABYAGE_TYPE_MIDDLE(2),

  EM_BABYAGE_TYPE_BIG(3),

  EM_BABYAGE_TYPE_MAX(4);

  public static final ProtoAdapter<EnumBabyAgeType> ADAPTER = ProtoAdapter.newEnumAdapter(EnumBabyAgeType.class);

  private final int value;

  private EnumBabyAgeType(int value) {
    this.value = value;
  }

  /**
   * Maps a wire number back to its constant; any number outside 0 to 4 gives null.
   */
  public static EnumBabyAgeType fromValue(int value) {
    switch(value) {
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
