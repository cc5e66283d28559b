/*
 * Wire enum with two numbered block style constants; getValue() gives the protobuf number written
 * on the wire, and fromValue() resolves a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageTagTextBlockStyleType implements WireEnum {

  /**
   * unspecified
   */
  IMAGE_TAG_TEXT_BLOCK_STYLE_TYPE_UNSPECIFIED(0),

  /**
   * 左边有标签图
   */
  IMAGE_TAG_TEXT_BLOCK_STYLE_LEFT_PIC(1);

  public static final ProtoAdapter<ImageTagTextBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ImageTagTextBlockStyleType.class);

  private final int value;

  ImageTagTextBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ImageTagTextBlockStyleType fromValue(int value) {
    // Only 0 and 1 have constants. Any other number, such as 2 or -1, yields null, so callers must
    // handle a null result.
    switch (value) {
      case 0: return IMAGE_TAG_TEXT_BLOCK_STYLE_TYPE_UNSPECIFIED;
      case 1: return IMAGE_TAG_TEXT_BLOCK_STYLE_LEFT_PIC;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
