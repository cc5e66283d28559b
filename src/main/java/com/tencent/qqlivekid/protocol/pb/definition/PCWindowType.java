/*
 * Protobuf enum with two constants numbered 0 and 1. fromValue maps a number to its constant and
 * returns null for any other number.
 */
package com.tencent.qqlivekid.protocol.pb.definition;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PCWindowType implements WireEnum {
  MINNPAY(0),

  PLAYER(1);

  /**
   * Enum adapter built at runtime for this class; it encodes each constant as its getValue number.
   */
  public static final ProtoAdapter<PCWindowType> ADAPTER = ProtoAdapter.newEnumAdapter(PCWindowType.class);

  private final int value;

  PCWindowType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static PCWindowType fromValue(int value) {
    switch (value) {
      case 0: return MINNPAY;
      case 1: return PLAYER;
      default: return null;
    }
  }
}
