/*
 * SubAppName is a Wire protobuf enum whose eight constants carry wire numbers 0 through 7, each
 * given to its constructor. ADAPTER encodes and decodes it as a protobuf enum. fromValue maps a
 * number back to its constant and returns null for any other number, for example 8 or -1.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubAppName implements WireEnum {
  /**
   * 通用
   */
  SubAppNameUniversal(0),

  /**
   * 语文
   */
  SubAppNameChinese(1),

  /**
   * 挑战
   */
  SubAppNameChallenge(2),

  /**
   * 选择
   */
  SubAppNameChoice(3),

  /**
   * 填空
   */
  SubAppNameFill(4),

  /**
   * 拖拽
   */
  SubAppNameDrag(5),

  /**
   * 绘画
   */
  SubAppNamePainting(6),

  /**
   * 涂色
   */
  SubAppNameColoring(7);

  public static final ProtoAdapter<SubAppName> ADAPTER = ProtoAdapter.newEnumAdapter(SubAppName.class);

  /**
   * The protobuf number for this constant; getValue returns it.
   */
  private final int value;

  SubAppName(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SubAppName fromValue(int value) {
    switch (value) {
      case 0: return SubAppNameUniversal;
      case 1: return SubAppNameChinese;
      case 2: return SubAppNameChallenge;
      case 3: return SubAppNameChoice;
      case 4: return SubAppNameFill;
      case 5: return SubAppNameDrag;
      case 6: return SubAppNamePainting;
      case 7: return SubAppNameColoring;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
