/*
 * Protobuf enum of display styles for a user info block, numbered 0 to 7, each constant carrying
 * its wire number. fromValue maps a number back to its constant and returns null for any other
 * number, and ADAPTER encodes and decodes the constants by these numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserInfoBlockStyleType implements WireEnum {
  USER_INFO_BLOCK_STYLE_TYPE_UNSPECIFIED(0),

  USER_INFO_BLOCK_STYLE_TYPE_LIVE(1),

  USER_INFO_BLOCK_STYLE_TYPE_BASE(2),

  USER_INFO_BLOCK_STYLE_TYPE_VRSS_Doki(3),

  USER_INFO_BLOCK_STYLE_TYPE_CP_RECOMMEND(4),

  USER_INFO_BLOCK_STYLE_TYPE_ATTENT_USER(5),

  USER_INFO_BLOCK_STYLE_TYPE_ATTENT_STAR(6),

  USER_INFO_BLOCK_STYLE_TYPE_RECOMMEND_LEFT_USER_RIGHT_FOLLOW(7);

  public static final ProtoAdapter<UserInfoBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(UserInfoBlockStyleType.class);

  private final int value;

  UserInfoBlockStyleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * A null result marks an unmatched number; the enum adapter reports it with
   * EnumConstantNotFoundException.
   */
  public static UserInfoBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return USER_INFO_BLOCK_STYLE_TYPE_UNSPECIFIED;
      case 1: return USER_INFO_BLOCK_STYLE_TYPE_LIVE;
      case 2: return USER_INFO_BLOCK_STYLE_TYPE_BASE;
      case 3: return USER_INFO_BLOCK_STYLE_TYPE_VRSS_Doki;
      case 4: return USER_INFO_BLOCK_STYLE_TYPE_CP_RECOMMEND;
      case 5: return USER_INFO_BLOCK_STYLE_TYPE_ATTENT_USER;
      case 6: return USER_INFO_BLOCK_STYLE_TYPE_ATTENT_STAR;
      case 7: return USER_INFO_BLOCK_STYLE_TYPE_RECOMMEND_LEFT_USER_RIGHT_FOLLOW;
      default: return null;
    }
  }
}
