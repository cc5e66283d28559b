/*
 * Maps the wire numbers 0 to 14 to named game tags. getValue gives a constant's number for
 * encoding, and fromValue does the reverse for decoding, so both must list the same pairs. ADAPTER
 * is built from this enum, and it rejects numbers that fromValue does not map.
 */
package com.tencent.qqlivekid.protocol.pb.game_chan;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GameTag implements WireEnum {
  GameTagUniversal(0),

  Enlightenment(1),

  FairyTales(2),

  IdiomStory(3),

  EncyclopediaKnowledge(4),

  InteractivePictureBook(5),

  PopularDubbing(6),

  EnglishDubbing(7),

  HappySing(8),

  PopularDoodle(9),

  BoyFavorite(10),

  GirlFavorite(11),

  MathematicalLogic(12),

  EnglishLearning(13),

  ChineseCharacters(14);

  public static final ProtoAdapter<GameTag> ADAPTER = ProtoAdapter.newEnumAdapter(GameTag.class);

  private final int value;

  GameTag(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static GameTag fromValue(int value) {
    // Any number outside 0–14, including a negative one, falls through to default. A constant
    // added above must also get a case here, or it can never be decoded.
    switch (value) {
      case 0: return GameTagUniversal;
      case 1: return Enlightenment;
      case 2: return FairyTales;
      case 3: return IdiomStory;
      case 4: return EncyclopediaKnowledge;
      case 5: return InteractivePictureBook;
      case 6: return PopularDubbing;
      case 7: return EnglishDubbing;
      case 8: return HappySing;
      case 9: return PopularDoodle;
      case 10: return BoyFavorite;
      case 11: return GirlFavorite;
      case 12: return MathematicalLogic;
      case 13: return EnglishLearning;
      case 14: return ChineseCharacters;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
