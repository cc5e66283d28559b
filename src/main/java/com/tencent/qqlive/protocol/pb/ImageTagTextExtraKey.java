/*
 * Wire enum of three keys numbered 0 to 2; getValue() supplies the protobuf number written on the
 * wire, and fromValue() resolves a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageTagTextExtraKey implements WireEnum {
  IMAGE_TAG_TEXT_EXTRA_KEY_UNSPECIFIED(0),

  IMAGE_TAG_TEXT_EXTRA_KEY_RICH_BUTTON(1),

  /**
   * 粉丝等级
   */
  IMAGE_TAG_TEXT_EXTRA_KEY_FANS_DEGREE(2);

  public static final ProtoAdapter<ImageTagTextExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(ImageTagTextExtraKey.class);

  private final int value;

  ImageTagTextExtraKey(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ImageTagTextExtraKey fromValue(int value) {
    // Resolves 0, 1 and 2 to their constants. 3 or any other unlisted number returns null rather
    // than throwing.
    switch (value) {
      case 0: return IMAGE_TAG_TEXT_EXTRA_KEY_UNSPECIFIED;
      case 1: return IMAGE_TAG_TEXT_EXTRA_KEY_RICH_BUTTON;
      case 2: return IMAGE_TAG_TEXT_EXTRA_KEY_FANS_DEGREE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
