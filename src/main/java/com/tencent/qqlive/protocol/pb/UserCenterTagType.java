/*
 * Defines the user-center tag kinds as a protobuf enum, with each constant carrying the number
 * written on the wire. getValue supplies that number, and fromValue maps a number back to its
 * constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 个人中心标记类型
 */
public enum UserCenterTagType implements WireEnum {
  /**
   * 未知
   */
  USER_CENTER_TAG_TYPE_UNKNOW(0),

  /**
   * 关注
   */
  USER_CENTER_TAG_TYPE_FOLLOW(1),

  /**
   * 粉丝
   */
  USER_CENTER_TAG_TYPE_FANS(2),

  /**
   * Doki圈
   */
  USER_CENTER_TAG_TYPE_DOKI_CIRCLE(3),

  /**
   * 点赞
   */
  USER_CENTER_TAG_TYPE_PRAISE(4);

  public static final ProtoAdapter<UserCenterTagType> ADAPTER = ProtoAdapter.newEnumAdapter(UserCenterTagType.class);

  private final int value;

  private UserCenterTagType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserCenterTagType fromValue(int value) {
    // Returns null for any number outside 0 to 4, such as 5, so callers must check the result. For
    // example, fromValue(3) gives USER_CENTER_TAG_TYPE_DOKI_CIRCLE.
    switch (value) {
      case 0: return USER_CENTER_TAG_TYPE_UNKNOW;
      case 1: return USER_CENTER_TAG_TYPE_FOLLOW;
      case 2: return USER_CENTER_TAG_TYPE_FANS;
      case 3: return USER_CENTER_TAG_TYPE_DOKI_CIRCLE;
      case 4: return USER_CENTER_TAG_TYPE_PRAISE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
