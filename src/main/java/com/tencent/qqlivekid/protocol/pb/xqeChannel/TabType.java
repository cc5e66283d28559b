/*
 * Lists the four tab kinds with their wire numbers 0 to 3, plus an adapter for encoding them;
 * fromValue maps a number back to its constant.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TabType implements WireEnum {
  TabTypeChannel(0),

  TabTypeModule(1),

  TabTypeVIPLightBoat(2),

  TabTypeShortVideo(3);

  public static final ProtoAdapter<TabType> ADAPTER = ProtoAdapter.newEnumAdapter(TabType.class);

  private final int value;

  TabType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static TabType fromValue(int value) {
    switch (value) {
      case 0: return TabTypeChannel;
      case 1: return TabTypeModule;
      case 2: return TabTypeVIPLightBoat;
      case 3: return TabTypeShortVideo;
      // Any number outside 0 to 3 yields null rather than an exception.
      default: return null;
    }
  }
}
