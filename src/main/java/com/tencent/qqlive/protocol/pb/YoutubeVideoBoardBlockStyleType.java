/*
 * Protobuf enum whose three constants carry the wire numbers 0, 1 and 2. getValue gives the number
 * written for a constant, and the adapter from newEnumAdapter uses these numbers when reading and
 * writing.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum YoutubeVideoBoardBlockStyleType 
  implements WireEnum {
  YOUTUBE_VIDEO_BOARD_BLOCK_STYLE_TYPE_DEFAULT(0),
  YOUTUBE_VIDEO_BOARD_BLOCK_STYLE_TYPE_NORMAL_FEED(1),
  YOUTUBE_VIDEO_BOARD_BLOCK_STYLE_TYPE_EXPAND_FEED(2);

  public static final ProtoAdapter<YoutubeVideoBoardBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(YoutubeVideoBoardBlockStyleType.class);

  private final int value;

  private YoutubeVideoBoardBlockStyleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Inverse of getValue. Any number other than 0, 1 or 2 yields null rather than an exception, so
   * callers must check for null.
   */
  public static YoutubeVideoBoardBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return YOUTUBE_VIDEO_BOARD_BLOCK_STYLE_TYPE_DEFAULT;
      case 1: return YOUTUBE_VIDEO_BOARD_BLOCK_STYLE_TYPE_NORMAL_FEED;
      case 2: return YOUTUBE_VIDEO_BOARD_BLOCK_STYLE_TYPE_EXPAND_FEED;
      default: return null;
    }
  }
}
