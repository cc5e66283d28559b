/*
 * Maps the three pay-permission states to their protobuf numbers 0, 1 and 2, with ADAPTER built
 * from the enum for Wire encoding.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 付费信息状态
 */
public enum PayInfoStatus implements WireEnum {
  PAYINFO_STATUS_UNSPECIFIED(0),

  PAYINFO_STATUS_HAS_PERMISSION(1),

  PAYINFO_STATUS_NO_PERMISSION(2);

  public static final ProtoAdapter<PayInfoStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PayInfoStatus.class);

  private final int value;

  private PayInfoStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PayInfoStatus fromValue(int value) {
    // Any number outside 0 to 2 yields null rather than an exception, so callers must handle an
    // unrecognised status themselves.
    switch (value) {
      case 0: return PAYINFO_STATUS_UNSPECIFIED;
      case 1: return PAYINFO_STATUS_HAS_PERMISSION;
      case 2: return PAYINFO_STATUS_NO_PERMISSION;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
