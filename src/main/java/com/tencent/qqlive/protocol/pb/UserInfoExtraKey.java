/*
 * Lists the keys 0 to 9 that name kinds of extra user information, each tied to the integer sent
 * on the wire; ADAPTER and fromValue convert between numbers and constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserInfoExtraKey implements WireEnum {
  USER_INFO_EXTRA_KEY_UNSPECIFIED(0),

  USER_INFO_EXTRA_KEY_DESCRIPTION(1),

  /**
   * 关系
   */
  USER_INFO_EXTRA_KEY_RELATION(2),

  /**
   * 标签列表
   */
  USER_INFO_EXTRA_KEY_LABEL_TAG_LIST(3),

  /**
   * 页面上操作，如关注
   */
  USER_INFO_EXTRA_KEY_OPERATION(4),

  /**
   * cp直播信息
   */
  USER_INFO_EXTRA_KEY_CP_LIVE(5),

  /**
   * cp背景信息
   */
  USER_INFO_EXTRA_KEY_CP_BG_URL(6),

  /**
   * 等级信息
   */
  USER_INFO_EXTRA_KEY_DOKI_RANK(7),

  /**
   * 职业身份认证信息
   */
  USER_INFO_EXTRA_KEY_PROFESSION(8),

  /**
   * 昵称显示的行数
   */
  USER_INFO_EXTRA_KEY_USER_NAME_LINE_NUMBERS(9);

  public static final ProtoAdapter<UserInfoExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(UserInfoExtraKey.class);

  /**
   * The wire number, fixed per constant and returned by getValue().
   */
  private final int value;

  UserInfoExtraKey(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserInfoExtraKey fromValue(int value) {
    // Numbers are matched one by one; any value outside 0 to 9, including a negative one, gives
    // null, so callers must check for null.
    switch (value) {
      case 0: return USER_INFO_EXTRA_KEY_UNSPECIFIED;
      case 1: return USER_INFO_EXTRA_KEY_DESCRIPTION;
      case 2: return USER_INFO_EXTRA_KEY_RELATION;
      case 3: return USER_INFO_EXTRA_KEY_LABEL_TAG_LIST;
      case 4: return USER_INFO_EXTRA_KEY_OPERATION;
      case 5: return USER_INFO_EXTRA_KEY_CP_LIVE;
      case 6: return USER_INFO_EXTRA_KEY_CP_BG_URL;
      case 7: return USER_INFO_EXTRA_KEY_DOKI_RANK;
      case 8: return USER_INFO_EXTRA_KEY_PROFESSION;
      case 9: return USER_INFO_EXTRA_KEY_USER_NAME_LINE_NUMBERS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
