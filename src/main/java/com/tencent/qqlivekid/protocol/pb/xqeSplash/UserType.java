/*
 * Four user categories, each bound to a fixed wire number; ADAPTER reads and writes them as those
 * numbers, not by declaration order.
 */
package com.tencent.qqlivekid.protocol.pb.xqeSplash;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserType implements WireEnum {
  UNKNOWN_USER(0),

  ALL_USER(3),

  DAILY_NEW_USER(1),

  REGULAR_USER(2);

  public static final ProtoAdapter<UserType> ADAPTER = ProtoAdapter.newEnumAdapter(UserType.class);

  private final int value;

  UserType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserType fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN_USER;
      case 3: return ALL_USER;
      case 1: return DAILY_NEW_USER;
      case 2: return REGULAR_USER;
      // Any number outside 0 to 3 maps to null, so callers must check the result.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
