/*
 * Maps four status constants to the protobuf integer values 0 to 3 for ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveStatus implements WireEnum {
  LIVE_STATUS_UNSPECIFIED(0),

  LIVE_STATUS_BEFORE(1),

  LIVE_STATUS_ON(2),

  LIVE_STATUS_END(3);

  public static final ProtoAdapter<LiveStatus> ADAPTER = ProtoAdapter.newEnumAdapter(LiveStatus.class);

  private final int value;

  private LiveStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 3, such as 4; LiveStatusInfo's decode then keeps that
   * number as an unknown field.
   */
  public static LiveStatus fromValue(int value) {
    switch (value) {
      case 0: return LIVE_STATUS_UNSPECIFIED;
      case 1: return LIVE_STATUS_BEFORE;
      case 2: return LIVE_STATUS_ON;
      case 3: return LIVE_STATUS_END;
      default: return null;
    }
  }
}
