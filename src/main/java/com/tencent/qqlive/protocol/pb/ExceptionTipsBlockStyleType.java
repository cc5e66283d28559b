/*
 * Enumerates two block style values, 0 and 1, as a Wire enum whose adapter writes each constant's
 * number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ExceptionTipsBlockStyleType implements WireEnum {
  EXCEPTION_TIPS_BLOCK_STYLE_TYPE_DEFAULT(0),

  EXCEPTION_TIPS_BLOCK_STYLE_TYPE_DOKI_PROFILE(1);

  public static final ProtoAdapter<ExceptionTipsBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ExceptionTipsBlockStyleType.class);

  private final int value;

  ExceptionTipsBlockStyleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant; any number other than 0 or 1 yields null, so callers
   * must check the result.
   */
  public static ExceptionTipsBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return EXCEPTION_TIPS_BLOCK_STYLE_TYPE_DEFAULT;
      case 1: return EXCEPTION_TIPS_BLOCK_STYLE_TYPE_DOKI_PROFILE;
      default: return null;
    }
  }
}
