/*
 * Defines the enum of eight constants numbered 0 through 7 on the wire, with a Wire ProtoAdapter
 * built from the class and a fromValue lookup from an int to its constant.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CardType implements WireEnum {
  CardTypeUniversal(0),

  CardTypeChineseWords(1),

  CardTypeEnglishWords(2),

  CardTypeEnglishAlphabet(3),

  CardTypeChineseAlphabet(4),

  CardTypeMathematicalLogic(5),

  CardTypeNumber(6),

  CardTypeOperator(7);

  /**
   * When this adapter meets a number outside 0 to 7 it throws EnumConstantNotFoundException, which
   * Card's decoder catches to keep the number as an unknown field.
   */
  public static final ProtoAdapter<CardType> ADAPTER = ProtoAdapter.newEnumAdapter(CardType.class);

  private final int value;

  CardType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CardType fromValue(int value) {
    switch (value) {
      case 0:return CardTypeUniversal;
      case 1:return CardTypeChineseWords;
      case 2:return CardTypeEnglishWords;
      case 3:return CardTypeEnglishAlphabet;
      case 4:return CardTypeChineseAlphabet;
      case 5:return CardTypeMathematicalLogic;
      case 6:return CardTypeNumber;
      case 7:return CardTypeOperator;
      default:return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
