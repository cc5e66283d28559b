/*
 * Defines the enum whose five constants carry the wire integers 0 through 4. A Wire ProtoAdapter
 * built from the class encodes and decodes it, and fromValue maps an int back to its constant,
 * giving null for any other number.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AppName implements WireEnum {
  AppNameUniversal(0),

  AppNameDoodle(1),

  AppNamePictureBook(2),

  AppNameDubbing(3),

  AppNameQuiz(4);

  public static final ProtoAdapter<AppName> ADAPTER = ProtoAdapter.newEnumAdapter(AppName.class);

  private final int value;

  AppName(int value) {
    this.value = value;
  }

  public static AppName fromValue(int value) {
    switch (value) {
      case 0:return AppNameUniversal;
      case 1:return AppNameDoodle;
      case 2:return AppNamePictureBook;
      case 3:return AppNameDubbing;
      case 4:return AppNameQuiz;
      default:return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
