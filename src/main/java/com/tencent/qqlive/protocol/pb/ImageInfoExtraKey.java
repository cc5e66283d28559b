/*
 * Lists the numbered keys for image extra data as a Wire enum; fromValue maps a wire number to its
 * constant and returns null for any number other than 0 or 1.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * extra key
 */
public enum ImageInfoExtraKey implements WireEnum {
  IMAGE_INFO_EXTRA_KEY_UNSPECIFIED(0),

  IMAGE_INFO_EXTRA_KEY_FEED_INFO(1);

  public static final ProtoAdapter<ImageInfoExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(ImageInfoExtraKey.class);

  private final int value;

  private ImageInfoExtraKey(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ImageInfoExtraKey fromValue(int value) {
    switch (value) {
      case 0: return IMAGE_INFO_EXTRA_KEY_UNSPECIFIED;
      case 1: return IMAGE_INFO_EXTRA_KEY_FEED_INFO;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    // Returns the wire number, 0 or 1, written for this constant.
    return value;
  }
}
