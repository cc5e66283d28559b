/*
 * Lists an anchor's link-mic states as a protobuf enum, each tied to a fixed number from 0 to 4
 * that is sent on the wire. The shared ADAPTER converts constants to and from that number, and
 * fromValue returns null for any other number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 主播连麦状态
 */
public enum LiveAnchorLinkMicState implements WireEnum {
  /**
   * 状态未知
   */
  LIVE_LINK_MIC_ANCHOR_STATE_UNKNOWN(0),

  /**
   * 闲置
   */
  LIVE_LINK_MIC_ANCHOR_STATE_IDLE(1),

  /**
   * 连麦中
   */
  LIVE_LINK_MIC_ANCHOR_STATE_BUSY(2),

  /**
   * 主播PK中
   */
  LIVE_LINK_MIC_ANCHOR_STATE_PK_ING(3),

  LIVE_LINK_MIC_ANCHOR_STATE_OFFLINE(4);

  public static final ProtoAdapter<LiveAnchorLinkMicState> ADAPTER = ProtoAdapter.newEnumAdapter(LiveAnchorLinkMicState.class);

  private final int value;

  private LiveAnchorLinkMicState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LiveAnchorLinkMicState fromValue(int value) {
    // For example, 3 maps to the PK state and 5 maps to null.
    switch (value) {
      case 0: return LIVE_LINK_MIC_ANCHOR_STATE_UNKNOWN;
      case 1: return LIVE_LINK_MIC_ANCHOR_STATE_IDLE;
      case 2: return LIVE_LINK_MIC_ANCHOR_STATE_BUSY;
      case 3: return LIVE_LINK_MIC_ANCHOR_STATE_PK_ING;
      case 4: return LIVE_LINK_MIC_ANCHOR_STATE_OFFLINE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
