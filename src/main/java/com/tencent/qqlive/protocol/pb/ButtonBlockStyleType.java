/*
 * Lists the style kinds of a button block as a Wire enum, each tied to a fixed wire number from 0
 * to 4, which getValue returns.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ButtonBlockStyleType implements WireEnum {
  /**
   * 小图按钮
   */
  BUTTON_BLOCK_STYLE_TYPE_IMAGE_BUTTON_SMALL(0),

  /**
   * 单行文本
   */
  BUTTON_BLOCK_STYLE_TYPE_SINGLE_TEXT(1),

  /**
   * 文本
   */
  BUTTON_BLOCK_STYLE_TYPE_TEXT(2),

  /**
   * 左图右文
   */
  BUTTON_BLOCK_STYLE_TYPE_LEFT_IMAGE_RIGHT_TEXT(3),

  /**
   * 多按钮样式
   */
  BUTTON_BLOCK_STYLE_TYPE_MORE_BUTTON(4);

  public static final ProtoAdapter<ButtonBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ButtonBlockStyleType.class);

  private final int value;

  private ButtonBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ButtonBlockStyleType fromValue(int value) {
    // Must stay the inverse of the constructor numbers: 3 maps back to the left-image constant,
    // and any number outside 0 to 4, such as -1 or 5, gives null.
    switch (value) {
      case 0: return BUTTON_BLOCK_STYLE_TYPE_IMAGE_BUTTON_SMALL;
      case 1: return BUTTON_BLOCK_STYLE_TYPE_SINGLE_TEXT;
      case 2: return BUTTON_BLOCK_STYLE_TYPE_TEXT;
      case 3: return BUTTON_BLOCK_STYLE_TYPE_LEFT_IMAGE_RIGHT_TEXT;
      case 4: return BUTTON_BLOCK_STYLE_TYPE_MORE_BUTTON;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
