/*
 * Protobuf enum of theater kinds with their wire numbers. fromValue maps a number back to its
 * constant and gives null for numbers with no constant, such as 1.
 */
package com.tencent.qqlivekid.protocol.pb.game_chan;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TheaterType implements WireEnum {
  TheaterUniversal(0),

  Dotting(2),

  AB(3);

  public static final ProtoAdapter<TheaterType> ADAPTER = ProtoAdapter.newEnumAdapter(TheaterType.class);

  private final int value;

  TheaterType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TheaterType fromValue(int value) {
    switch (value) {
      case 0: return TheaterUniversal;
      case 2: return Dotting;
      case 3: return AB;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
