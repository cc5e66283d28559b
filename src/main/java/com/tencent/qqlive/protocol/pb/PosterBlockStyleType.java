/*
 * Lists the poster block layout styles a message can carry, each with a fixed protobuf enum number
 * from 0 to 18. getValue gives the number used when encoding, and fromValue maps a decoded number
 * back to a constant. ADAPTER is the Wire adapter built from this enum class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PosterBlockStyleType implements WireEnum {
  /**
   * The numbers here and the cases in fromValue must agree, so a new constant needs both a
   * constructor argument and a matching case.
   */
  POSTER_BLOCK_STYLE_TYPE_TOP_PIC(0),

  POSTER_BLOCK_STYLE_TYPE_FOCUS(1),

  POSTER_BLOCK_STYLE_TYPE_LEFT_PIC(2),

  POSTER_BLOCK_STYLE_TYPE_TOP_PIC_BIG(3),

  POSTER_BLOCK_STYLE_TYPE_TOP_PIC_ATTENT(4),

  POSTER_BLOCK_STYLE_TYPE_PIC_CIRCLE(5),

  POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC(6),

  POSTER_BLOCK_STYLE_TYPE_MARK_LEFT_PIC(7),

  POSTER_BLOCK_STYLE_TYPE_HIGHLIGHTS(8),

  POSTER_BLOCK_STYLE_TYPE_CENTER_TEXT_PIC(9),

  POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC_TILE(10),

  POSTER_BLOCK_STYLE_TYPE_LEFT_PIC_TILE(11),

  POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC_TAG(12),

  POSTER_BLOCK_STYLE_TYPE_HORIZONTAL_PIC_TAG(13),

  POSTER_BLOCK_STYLE_TYPE_ADSENSE_PIC(14),

  POSTER_BLOCK_STYLE_TYPE_DETAIL_TOP_PIC(15),

  POSTER_BLOCK_STYLE_TYPE_DETAIL_LEFT_PIC(16),

  POSTER_BLOCK_STYLE_TYPE_FEED_DETAIL_LEFT_PIC(17),

  POSTER_BLOCK_STYLE_TYPE_RECOMMEND_SQUARE_PIC(18);

  public static final ProtoAdapter<PosterBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(PosterBlockStyleType.class);

  /**
   * The wire number for the constant. Two constants sharing one would leave fromValue able to
   * return only one of them.
   */
  private final int value;

  PosterBlockStyleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 18, such as 19 or -1, so callers must check for null.
   */
  public static PosterBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return POSTER_BLOCK_STYLE_TYPE_TOP_PIC;
      case 1: return POSTER_BLOCK_STYLE_TYPE_FOCUS;
      case 2: return POSTER_BLOCK_STYLE_TYPE_LEFT_PIC;
      case 3: return POSTER_BLOCK_STYLE_TYPE_TOP_PIC_BIG;
      case 4: return POSTER_BLOCK_STYLE_TYPE_TOP_PIC_ATTENT;
      case 5: return POSTER_BLOCK_STYLE_TYPE_PIC_CIRCLE;
      case 6: return POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC;
      case 7: return POSTER_BLOCK_STYLE_TYPE_MARK_LEFT_PIC;
      case 8: return POSTER_BLOCK_STYLE_TYPE_HIGHLIGHTS;
      case 9: return POSTER_BLOCK_STYLE_TYPE_CENTER_TEXT_PIC;
      case 10: return POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC_TILE;
      case 11: return POSTER_BLOCK_STYLE_TYPE_LEFT_PIC_TILE;
      case 12: return POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC_TAG;
      case 13: return POSTER_BLOCK_STYLE_TYPE_HORIZONTAL_PIC_TAG;
      case 14: return POSTER_BLOCK_STYLE_TYPE_ADSENSE_PIC;
      case 15: return POSTER_BLOCK_STYLE_TYPE_DETAIL_TOP_PIC;
      case 16: return POSTER_BLOCK_STYLE_TYPE_DETAIL_LEFT_PIC;
      case 17: return POSTER_BLOCK_STYLE_TYPE_FEED_DETAIL_LEFT_PIC;
      case 18: return POSTER_BLOCK_STYLE_TYPE_RECOMMEND_SQUARE_PIC;
      default: return null;
    }
  }
}
