/*
 * Lists the two style kinds of a more-info block as a Wire enum: default at wire number 0 and
 * normal at 1.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CPMoreInfoBlockStyleType implements WireEnum {
  /**
   * 默认
   */
  CP_MORE_INFO_BLOCK_STYLE_TYPE_DEFAULT(0),

  /**
   * 普通
   */
  CP_MORE_INFO_BLOCK_STYLE_TYPE_NORMAL(1);

  public static final ProtoAdapter<CPMoreInfoBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(CPMoreInfoBlockStyleType.class);

  private final int value;

  private CPMoreInfoBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CPMoreInfoBlockStyleType fromValue(int value) {
    // Mirrors the constructor numbers; any other value, such as 2 or -1, gives null.
    switch (value) {
      case 0: return CP_MORE_INFO_BLOCK_STYLE_TYPE_DEFAULT;
      case 1: return CP_MORE_INFO_BLOCK_STYLE_TYPE_NORMAL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
