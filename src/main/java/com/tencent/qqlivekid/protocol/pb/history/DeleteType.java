/*
 * Maps the seven history delete kinds to their wire integers 0 to 6, with a Wire enum adapter so
 * protobuf messages can carry the kind as a field.
 */
package com.tencent.qqlivekid.protocol.pb.history;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DeleteType implements WireEnum {
  UNKNOWN_TYPE(0),
  DEL_CID_TYPE(1),
  DEL_BY_TIME_TYPE(2),
  DEL_KNOWLEDGE_CARD_TYPE(3),
  DEL_WORK_TYPE(4),
  DEL_ALL_CID_TYPE(5),
  DEL_ALL_KNOWLEDGECARD_AND_WORK_TYPE(6);

  public static final ProtoAdapter<DeleteType> ADAPTER = ProtoAdapter.newEnumAdapter(DeleteType.class);

  private final int value;

  private DeleteType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Reverse of getValue; an integer outside 0 to 6 gives null rather than an exception, so
   * fromValue(7) returns null and callers must check for it.
   */
  public static DeleteType fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN_TYPE;
      case 1: return DEL_CID_TYPE;
      case 2: return DEL_BY_TIME_TYPE;
      case 3: return DEL_KNOWLEDGE_CARD_TYPE;
      case 4: return DEL_WORK_TYPE;
      case 5: return DEL_ALL_CID_TYPE;
      case 6: return DEL_ALL_KNOWLEDGECARD_AND_WORK_TYPE;
      default: return null;
    }
  }
}
