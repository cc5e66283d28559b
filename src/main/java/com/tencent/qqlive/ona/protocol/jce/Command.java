/*
 * Enum-like set of six command constants, each pairing a name with an int code; convert maps a
 * code or a name back to its constant by a linear search over the shared array and returns null
 * when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

public final class Command
  implements Serializable
{
  public static final Command CMD_LOGIN;
  public static final Command CMD_LOGOUT;
  public static final Command CMD_UNBIND;
  public static final Command CMD_REFRESH;
  public static final Command CMD_CHECK_LOGIN;
  public static final Command CMD_BIND;
  /**
   * Each _CMD_ int repeats the code passed to the matching constant in the static block, so the
   * two must be changed together.
   */
  public static final int _CMD_LOGIN = 59624;
  public static final int _CMD_LOGOUT = 59626;
  public static final int _CMD_UNBIND = 59625;
  private String __T = new String();
  private int __value;
  /**
   * Filled by the private constructor at the index it is given; the static block allocates it
   * before creating the constants, which would otherwise fail on a null array.
   */
  private static Command[] __values;
  public static final int _CMD_REFRESH = 59587;
  public static final int _CMD_CHECK_LOGIN = 59634;
  public static final int _CMD_BIND = 59635;
  
  static
  {
    __values = new Command[6];
    CMD_LOGIN = new Command(0, 59624, "CMD_LOGIN");
    CMD_LOGOUT = new Command(1, 59626, "CMD_LOGOUT");
    CMD_UNBIND = new Command(2, 59625, "CMD_UNBIND");
    CMD_REFRESH = new Command(3, 59587, "CMD_REFRESH");
    CMD_CHECK_LOGIN = new Command(4, 59634, "CMD_CHECK_LOGIN");
    CMD_BIND = new Command(5, 59635, "CMD_BIND");
  }
  
  /**
   * Example: convert(59587) scans indices 0 to 3 and returns CMD_REFRESH; a code not in the table
   * returns null.
   */
  public static Command convert(int value)
  {
    for (int i = 0; i < __values.length; i = i + 1) {
      if (__values[i].value() == value) {
        return __values[i];
      }
    }
    return null;
  }
  
  /**
   * Matches the constant's name string exactly, so convert("CMD_BIND") returns CMD_BIND, while a
   * null or differently cased name returns null.
   */
  public static Command convert(String name)
  {
    for (int i = 0; i < __values.length; i = i + 1) {
      if (__values[i].toString().equals(name)) {
        return __values[i];
      }
    }
    return null;
  }
  
  private Command(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }
  
  public final int value()
  {
    return this.__value;
  }
  
  public final String toString()
  {
    return this.__T;
  }
}
