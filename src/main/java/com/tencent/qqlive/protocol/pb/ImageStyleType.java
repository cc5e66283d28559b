/*
 * Wire enum for an image style in which each constant carries a protobuf number; getValue()
 * returns that number for encoding, and fromValue() maps it back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageStyleType implements WireEnum {

  /**
   * 未知样式
   */
  IMAGE_STYLE_TYPE_UNKNOWN(0),

  /**
   * 大图样式
   */
  IMAGE_STYLE_TYPE_BIG(1),

  /**
   * 圆圈样式
   */
  IMAGE_STYLE_TYPE_CIRCLE(2);

  public static final ProtoAdapter<ImageStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ImageStyleType.class);

  private final int value;

  ImageStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ImageStyleType fromValue(int value) {
    // Numbers with no constant give null. For example, fromValue(1) is IMAGE_STYLE_TYPE_BIG but
    // fromValue(3) is null.
    switch (value) {
      case 0: return IMAGE_STYLE_TYPE_UNKNOWN;
      case 1: return IMAGE_STYLE_TYPE_BIG;
      case 2: return IMAGE_STYLE_TYPE_CIRCLE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
