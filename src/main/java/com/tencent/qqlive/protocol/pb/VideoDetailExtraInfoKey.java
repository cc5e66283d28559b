/*
 * Enumerates the keys that identify kinds of extra video detail data, numbered 0 to 10, with 0
 * reserved as unspecified. getValue() gives the number written on the wire, and fromValue() maps a
 * number back to its constant. ADAPTER reads and writes the constants inside protobuf messages.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoDetailExtraInfoKey implements WireEnum {
  /**
   * 保留枚举值
   */
  VIDEO_DETAIL_EXTRA_KEY_UNSPECIFIED(0),

  /**
   * VideoIDSets
   */
  VIDEO_DETAIL_EXTRA_KEY_VIDEO_ID_SET(1),

  /**
   * focus info
   */
  VIDEO_DETAIL_EXTRA_KEY_FOCUS_INFO(2),

  /**
   * sequent play info
   */
  VIDEO_DETAIL_EXTRA_KEY_SEQUENT_PLAY_INFO(3),

  /**
   * out web info
   */
  VIDEO_DETAIL_EXTRA_KEY_OUT_WEB_INFO_LIST(4),

  /**
   * ad response info
   */
  VIDEO_DETAIL_EXTRA_KEY_AD_RESPONSE_INFO(5),

  /**
   * 视频分类信息
   */
  VIDEO_DETAIL_EXTRA_KEY_CATEGORY_INFO(6),

  /**
   * 护眼渠道是否应该显示护眼提示
   */
  VIDEO_DETAIL_EXTRA_KEY_EYE_PROTECT_INFO(7),

  /**
   * 视频详情中的互动信息
   */
  VIDEO_DETAIL_EXTRA_KEY_INTERACT_INFO(8),

  /**
   * 详情返回的悬浮请求参数
   */
  VIDEO_DETAIL_EXTRA_KEY_FLOAT_REQUEST_PARAMS(9),

  /**
   * 礼物信息
   */
  VIDEO_DETAIL_EXTRA_KEY_GIFT_INFO(10);

  /**
   * Built from the enum class; decoding a number outside 0 to 10 through it does not yield a
   * constant.
   */
  public static final ProtoAdapter<VideoDetailExtraInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(VideoDetailExtraInfoKey.class);

  private final int value;

  private VideoDetailExtraInfoKey(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static VideoDetailExtraInfoKey fromValue(int value) {
    // Must stay in step with the constants above: a constant with no case here makes its number
    // come back as null, just as any value outside 0 to 10 does, for example 11.
    switch (value) {
      case 0: return VIDEO_DETAIL_EXTRA_KEY_UNSPECIFIED;
      case 1: return VIDEO_DETAIL_EXTRA_KEY_VIDEO_ID_SET;
      case 2: return VIDEO_DETAIL_EXTRA_KEY_FOCUS_INFO;
      case 3: return VIDEO_DETAIL_EXTRA_KEY_SEQUENT_PLAY_INFO;
      case 4: return VIDEO_DETAIL_EXTRA_KEY_OUT_WEB_INFO_LIST;
      case 5: return VIDEO_DETAIL_EXTRA_KEY_AD_RESPONSE_INFO;
      case 6: return VIDEO_DETAIL_EXTRA_KEY_CATEGORY_INFO;
      case 7: return VIDEO_DETAIL_EXTRA_KEY_EYE_PROTECT_INFO;
      case 8: return VIDEO_DETAIL_EXTRA_KEY_INTERACT_INFO;
      case 9: return VIDEO_DETAIL_EXTRA_KEY_FLOAT_REQUEST_PARAMS;
      case 10: return VIDEO_DETAIL_EXTRA_KEY_GIFT_INFO;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
