/*
 * Lists the game kinds as a Wire enum, each with a fixed wire number that getValue reports.
 * fromValue maps a number back and returns null for anything outside 0 to 4, such as 5.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GameType implements WireEnum {
  GameTypeUniversal(0),

  Doodle(1),

  PictureBook(2),

  Dubbing(3),

  Quiz(4);

  public static final ProtoAdapter<GameType> ADAPTER = ProtoAdapter.newEnumAdapter(GameType.class);

  private final int value;

  GameType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static GameType fromValue(int value) {
    switch (value) {
      case 0: return GameTypeUniversal;
      case 1: return Doodle;
      case 2: return PictureBook;
      case 3: return Dubbing;
      case 4: return Quiz;
      default: return null;
    }
  }
}
