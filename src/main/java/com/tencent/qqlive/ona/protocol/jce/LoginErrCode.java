/*
 * Enum-like set of 24 shared instances. Each pairs an array slot from 0 to 23 with a wire code and
 * a name, and registers itself into the private values array when it is built. The underscore int
 * constants repeat each instance's code as a compile-time constant. convert maps a code or a name
 * back to its instance by scanning that array, while value and toString expose the code and the
 * name.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class LoginErrCode
  implements Serializable
{
  public static final int _ERR_CHECK_PTLOGIN = 1020;
  public static final int _ERR_CHECK_PTLOGIN_TIMEOUT = 1021;
  public static final int _ERR_CHECK_VIDEOTOKEN = 1015;
  public static final int _ERR_CHECK_VIDEOTOKEN_TIMEOUT = 1016;
  public static final int _ERR_CREATE_VUSER = 1004;
  public static final int _ERR_GET_VIDEOTOKEN = 1013;
  public static final int _ERR_GET_VIDEOTOKEN_TIMEOUT = 1014;
  public static final int _ERR_GET_WXQQ = 1017;
  public static final int _ERR_INVALID_WXTOKEN = 1003;
  public static final int _ERR_M2UREAD = 1011;
  public static final int _ERR_OVERLOAD = 1007;
  public static final int _ERR_READ_PROFILE = 1019;
  public static final int _ERR_READ_PROFILE_TIMEOUT = 1018;
  public static final int _ERR_READ_QQ_PROFILE = 1022;
  public static final int _ERR_REQ_PACKAGE = 1001;
  public static final int _ERR_SNS_UPDATE = 1008;
  public static final int _ERR_TIMEOUT_M2UREAD = 1009;
  public static final int _ERR_TIMEOUT_WXPROXY = 1002;
  public static final int _ERR_UPDATE_ID = 1005;
  public static final int _ERR_UPDATE_PROFILE = 1006;
  public static final int _ERR_WRITE_UIN = 1012;
  public static final int _ERR_WXPROXY = 1010;
  public static final int _FAIL = 1;
  public static final int _SUCC = 0;
  /**
   * Must be declared before the instances below: static fields initialize in textual order, and
   * each constructor writes into this array, so moving it after them would leave it null when the
   * first constructor runs. Its size of 24 matches slots 0 to 23, each filled exactly once below.
   */
  private static LoginErrCode[] values = new LoginErrCode[24];
  /**
   * The first constructor argument is the array slot and the second is the code returned by
   * value(); the two differ, e.g. ERR_REQ_PACKAGE sits in slot 2 with code 1001.
   */
  public static final LoginErrCode SUCC = new LoginErrCode(0, 0, "SUCC");

  public static final LoginErrCode FAIL = new LoginErrCode(1, 1, "FAIL");

  public static final LoginErrCode ERR_REQ_PACKAGE = new LoginErrCode(2, 1001, "ERR_REQ_PACKAGE");

  public static final LoginErrCode ERR_TIMEOUT_WXPROXY = new LoginErrCode(3, 1002, "ERR_TIMEOUT_WXPROXY");

  public static final LoginErrCode ERR_INVALID_WXTOKEN = new LoginErrCode(4, 1003, "ERR_INVALID_WXTOKEN");

  public static final LoginErrCode ERR_CREATE_VUSER = new LoginErrCode(5, 1004, "ERR_CREATE_VUSER");

  public static final LoginErrCode ERR_UPDATE_ID = new LoginErrCode(6, 1005, "ERR_UPDATE_ID");

  public static final LoginErrCode ERR_UPDATE_PROFILE = new LoginErrCode(7, 1006, "ERR_UPDATE_PROFILE");

  public static final LoginErrCode ERR_OVERLOAD = new LoginErrCode(8, 1007, "ERR_OVERLOAD");

  public static final LoginErrCode ERR_SNS_UPDATE = new LoginErrCode(9, 1008, "ERR_SNS_UPDATE");

  public static final LoginErrCode ERR_TIMEOUT_M2UREAD = new LoginErrCode(10, 1009, "ERR_TIMEOUT_M2UREAD");

  public static final LoginErrCode ERR_WXPROXY = new LoginErrCode(11, 1010, "ERR_WXPROXY");

  public static final LoginErrCode ERR_M2UREAD = new LoginErrCode(12, 1011, "ERR_M2UREAD");

  public static final LoginErrCode ERR_WRITE_UIN = new LoginErrCode(13, 1012, "ERR_WRITE_UIN");

  public static final LoginErrCode ERR_GET_VIDEOTOKEN = new LoginErrCode(14, 1013, "ERR_GET_VIDEOTOKEN");

  public static final LoginErrCode ERR_GET_VIDEOTOKEN_TIMEOUT = new LoginErrCode(15, 1014, "ERR_GET_VIDEOTOKEN_TIMEOUT");

  public static final LoginErrCode ERR_CHECK_VIDEOTOKEN = new LoginErrCode(16, 1015, "ERR_CHECK_VIDEOTOKEN");

  public static final LoginErrCode ERR_CHECK_VIDEOTOKEN_TIMEOUT = new LoginErrCode(17, 1016, "ERR_CHECK_VIDEOTOKEN_TIMEOUT");

  public static final LoginErrCode ERR_GET_WXQQ = new LoginErrCode(18, 1017, "ERR_GET_WXQQ");

  public static final LoginErrCode ERR_READ_PROFILE_TIMEOUT = new LoginErrCode(19, 1018, "ERR_READ_PROFILE_TIMEOUT");

  public static final LoginErrCode ERR_READ_PROFILE = new LoginErrCode(20, 1019, "ERR_READ_PROFILE");

  public static final LoginErrCode ERR_CHECK_PTLOGIN = new LoginErrCode(21, 1020, "ERR_CHECK_PTLOGIN");

  public static final LoginErrCode ERR_CHECK_PTLOGIN_TIMEOUT = new LoginErrCode(22, 1021, "ERR_CHECK_PTLOGIN_TIMEOUT");

  public static final LoginErrCode ERR_READ_QQ_PROFILE = new LoginErrCode(23, 1022, "ERR_READ_QQ_PROFILE");
  /**
   * The empty initial string is always replaced by the constructor.
   */
  private String text = new String();
  private int code;

  /**
   * Registering into values is a side effect of construction, so a slot index reused by another
   * instance would overwrite the earlier entry.
   */
  private LoginErrCode(int index, int value, String name)
  {
    this.text = name;
    this.code = value;
    values[index] = this;
  }

  /**
   * Linear scan over all 24 slots comparing codes: convert(1013) returns ERR_GET_VIDEOTOKEN from
   * slot 14, while a code with no match, such as 999, returns null, which callers must check for.
   */
  public static LoginErrCode convert(int value)
  {
    for (int i = 0; i < values.length; i++) {
      if (values[i].value() == value) {
        return values[i];
      }
    }
    return null;
  }

  /**
   * Matches the name given to the constructor, case-sensitively: convert("FAIL") returns FAIL, and
   * an unknown name or null yields null because equals(null) is false.
   */
  public static LoginErrCode convert(String name)
  {
    for (int i = 0; i < values.length; i++) {
      if (values[i].toString().equals(name)) {
        return values[i];
      }
    }
    return null;
  }

  /**
   * Returns the wire code, not the slot index.
   */
  public int value()
  {
    return this.code;
  }

  public String toString()
  {
    return this.text;
  }
}
