/*
 * A protobuf enum for the kind of account identifier, with wire values 0 to 7 in declaration
 * order. ADAPTER handles encoding, getValue returns the number written to the wire, and fromValue
 * maps a number back to its constant.
 */
package com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EnumIdAccountType implements WireEnum {
  //未定义
  EM_ID_TYPE_UNKNOWN(0),

  //QQ
  EM_ID_TYPE_QQ(1),

  //wxOpenid
  EM_ID_TYPE_WX_OPENID(2),

  //微信comm_id.
  EM_ID_TYPE_WX_COMMID(3),

  EM_ID_TYPE_VIPID(4),

  //IOS 手机唯一标识
  EM_ID_TYPE_IOS_GUID(5),

  EM_ID_TYPE_VUSERID(6),

  //手机号
  EM_ID_TYPE_PHONE(7);

  public static final ProtoAdapter<EnumIdAccountType> ADAPTER = ProtoAdapter.newEnumAdapter(EnumIdAccountType.class);

  private final int value;

  EnumIdAccountType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static EnumIdAccountType fromValue(int value) {
    // Each case returns the constant whose stored value equals the input. Anything outside 0 to 7,
    // for example 8, yields null rather than EM_ID_TYPE_UNKNOWN, so callers must handle a null
    // result.
    switch (value) {
      case 0: return EM_ID_TYPE_UNKNOWN;
      case 1: return EM_ID_TYPE_QQ;
      case 2: return EM_ID_TYPE_WX_OPENID;
      case 3: return EM_ID_TYPE_WX_COMMID;
      case 4: return EM_ID_TYPE_VIPID;
      case 5: return EM_ID_TYPE_IOS_GUID;
      case 6: return EM_ID_TYPE_VUSERID;
      case 7: return EM_ID_TYPE_PHONE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
