/*
 * Lists the keys for extra page information as a protobuf enum, with each constant paired with the
 * integer that goes on the wire. The number is given once to the constructor and again in
 * fromValue, so adding a key needs both places changed. The numbers run from 0 to 21 in
 * declaration order, so here they equal each constant's ordinal.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PageExtraInfoKey implements WireEnum {
  PAGE_EXTRA_INFO_KEY_CHANNEL_TOP_BAR_INFO(0),

  PAGE_EXTRA_INFO_KEY_PUBLISH_INFO(1),

  PAGE_EXTRA_INFO_KEY_REQUEST_CONTEXT(2),

  PAGE_EXTRA_INFO_KEY_REFRESH_CONTEXT(3),

  PAGE_EXTRA_INFO_KEY_AD_REQUEST_CONTEXT_INFO(4),

  PAGE_EXTRA_INFO_KEY_AD_RESPONSE_INFO(5),

  PAGE_EXTRA_INFO_KEY_CHANNEL_DYNAMIC_ENTRY_LIST(6),

  PAGE_EXTRA_INFO_KEY_PROMOTION_EVENT_LIST(7),

  PAGE_EXTRA_INFO_KEY_PAGE_OPERATION(8),

  PAGE_EXTRA_INFO_KEY_PAGE_CONFIG(9),

  PAGE_EXTRA_INFO_KEY_PAGE_TITLE_DATA(10),

  PAGE_EXTRA_INFO_KEY_PAGE_TITLE_UI(11),

  PAGE_EXTRA_INFO_KEY_PAGE_RECOMMEND_CONFIG(12),

  PAGE_EXTRA_INFO_KEY_AUTO_PLAY_BLOCK_ID(13),

  PAGE_EXTRA_INFO_KEY_RESUME_AUTO_REFRESH_TIME_INTERVAL(14),

  PAGE_EXTRA_INFO_KEY_REFRESH_UI_INFO(15),

  PAGE_EXTRA_INFO_KEY_VIDEO_COMMENT_SUMMARY_INFO(16),

  PAGE_EXTRA_INFO_KEY_RANK_PAGE_INFO(17),

  PAGE_EXTRA_INFO_KEY_LIST_LEVEL_VIDEO_PLAY_CONFIG(18),

  PAGE_EXTRA_INFO_KEY_FEED_DETAIL_PAGE_INFO(19),

  PAGE_EXTRA_INFO_KEY_VID_TO_VIDEO_INFO_REQUEST(20),

  PAGE_EXTRA_INFO_KEY_VID_TO_VIDEO_INFO_RESPONSE(21);

  /**
   * Wire's enum adapter writes each constant as the number that getValue returns.
   */
  public static final ProtoAdapter<PageExtraInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(PageExtraInfoKey.class);

  /**
   * This is the protobuf number of the constant. Code should read it through getValue and not
   * depend on the ordinal.
   */
  private final int value;

  private PageExtraInfoKey(int value) {
    this.value = value;
  }

  /**
   * Reverses getValue by mapping a wire number back to its constant. Example: 13 gives
   * PAGE_EXTRA_INFO_KEY_AUTO_PLAY_BLOCK_ID.
   */
  public static PageExtraInfoKey fromValue(int value) {
    switch (value) {
      case 0: return PAGE_EXTRA_INFO_KEY_CHANNEL_TOP_BAR_INFO;
      case 1: return PAGE_EXTRA_INFO_KEY_PUBLISH_INFO;
      case 2: return PAGE_EXTRA_INFO_KEY_REQUEST_CONTEXT;
      case 3: return PAGE_EXTRA_INFO_KEY_REFRESH_CONTEXT;
      case 4: return PAGE_EXTRA_INFO_KEY_AD_REQUEST_CONTEXT_INFO;
      case 5: return PAGE_EXTRA_INFO_KEY_AD_RESPONSE_INFO;
      case 6: return PAGE_EXTRA_INFO_KEY_CHANNEL_DYNAMIC_ENTRY_LIST;
      case 7: return PAGE_EXTRA_INFO_KEY_PROMOTION_EVENT_LIST;
      case 8: return PAGE_EXTRA_INFO_KEY_PAGE_OPERATION;
      case 9: return PAGE_EXTRA_INFO_KEY_PAGE_CONFIG;
      case 10: return PAGE_EXTRA_INFO_KEY_PAGE_TITLE_DATA;
      case 11: return PAGE_EXTRA_INFO_KEY_PAGE_TITLE_UI;
      case 12: return PAGE_EXTRA_INFO_KEY_PAGE_RECOMMEND_CONFIG;
      case 13: return PAGE_EXTRA_INFO_KEY_AUTO_PLAY_BLOCK_ID;
      case 14: return PAGE_EXTRA_INFO_KEY_RESUME_AUTO_REFRESH_TIME_INTERVAL;
      case 15: return PAGE_EXTRA_INFO_KEY_REFRESH_UI_INFO;
      case 16: return PAGE_EXTRA_INFO_KEY_VIDEO_COMMENT_SUMMARY_INFO;
      case 17: return PAGE_EXTRA_INFO_KEY_RANK_PAGE_INFO;
      case 18: return PAGE_EXTRA_INFO_KEY_LIST_LEVEL_VIDEO_PLAY_CONFIG;
      case 19: return PAGE_EXTRA_INFO_KEY_FEED_DETAIL_PAGE_INFO;
      case 20: return PAGE_EXTRA_INFO_KEY_VID_TO_VIDEO_INFO_REQUEST;
      case 21: return PAGE_EXTRA_INFO_KEY_VID_TO_VIDEO_INFO_RESPONSE;
      // Any number outside 0 to 21, negatives included, gives null, so callers must check the
      // result before using it.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
