/*
 * A protobuf enum for a child's sex with wire values 0 to 2. ADAPTER reads and writes it, and
 * getValue supplies the integer written to the wire.
 */
package com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EnumBabySexType implements WireEnum {
  //宝贝未知
  EM_BABYSEX_TYPE_UNKNOWN(0),

  //男宝贝
  EM_BABYSEX_TYPE_BOY(1),

  //女宝贝
  EM_BABYSEX_TYPE_GIRL(2);

  public static final ProtoAdapter<EnumBabySexType> ADAPTER = ProtoAdapter.newEnumAdapter(EnumBabySexType.class);

  private final int value;

  EnumBabySexType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static EnumBabySexType fromValue(int value) {
    // Maps a wire integer back to its constant. Any value outside 0 to 2, such as 3 or -1, returns
    // null rather than EM_BABYSEX_TYPE_UNKNOWN, so callers must check for null.
    switch (value) {
      case 0: return EM_BABYSEX_TYPE_UNKNOWN;
      case 1: return EM_BABYSEX_TYPE_BOY;
      case 2: return EM_BABYSEX_TYPE_GIRL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
