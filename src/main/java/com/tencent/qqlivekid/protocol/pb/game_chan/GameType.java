/*
 * Maps the wire numbers 0 to 4 to game types. getValue and fromValue convert in opposite
 * directions and must agree with each other.
 */
package com.tencent.qqlivekid.protocol.pb.game_chan;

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

  /**
   * Return the constant for {@code value} or null.
   */
  public static GameType fromValue(int value) {
    // A number not listed here gives null, which makes the adapter reject the value.
    switch (value) {
      case 0: return GameTypeUniversal;
      case 1: return Doodle;
      case 2: return PictureBook;
      case 3: return Dubbing;
      case 4: return Quiz;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
