/*
 * Protobuf enum mapping the wire numbers 0, 1 and 2 to constants. getValue returns the number
 * written for a constant, and the adapter from newEnumAdapter reads and writes by these numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum YoutubeVideoBoardExtraDataKey 
  implements WireEnum {
  YOUTUBE_VIDEO_BOARD_EXTRA_DATA_KEY_UNSPECIFIED(0),
  YOUTUBE_VIDEO_BOARD_EXTRA_DATA_KEY_PLAY_COUNT(1),
  YOUTUBE_VIDEO_BOARD_EXTRA_DATA_KEY_PLAY_DURATION(2);

  public static final ProtoAdapter<YoutubeVideoBoardExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(YoutubeVideoBoardExtraDataKey.class);

  private final int value;

  private YoutubeVideoBoardExtraDataKey(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Reverse lookup from wire number to constant. It returns null for any number outside 0 to 2, so
   * an unrecognised value must be null-checked by the caller.
   */
  public static YoutubeVideoBoardExtraDataKey fromValue(int value) {
    switch (value) {
      case 0: return YOUTUBE_VIDEO_BOARD_EXTRA_DATA_KEY_UNSPECIFIED;
      case 1: return YOUTUBE_VIDEO_BOARD_EXTRA_DATA_KEY_PLAY_COUNT;
      case 2: return YOUTUBE_VIDEO_BOARD_EXTRA_DATA_KEY_PLAY_DURATION;
      default: return null;
    }
  }
}
