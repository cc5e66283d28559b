/*
 * Defines an enum-like set of 17 command codes. Each public instance pairs a name with a numeric
 * value, and the private constructor stores the instance in __values at a given index. The two
 * convert methods scan that array to map a value or a name back to its instance, and value and
 * toString expose the stored pair. The int constants hold the same numbers as compile-time
 * constants.
 */
package com.tencent.qqlive.projection.sdk.jce;

import java.io.Serializable;

public final class VideoProjectionJCECmd
  implements Serializable
{
  /**
   * The codes run contiguously from 4097 to 4113, and each instance's array index equals its value
   * minus 4097; for example, SetTVClarity has value 4108 and index 11.
   */
  public static final int _DelPhoneBindTv = 4111;
  public static final int _DelTvBindPhone = 4110;
  public static final int _GetPhoneList = 4104;
  public static final int _GetTVBaseInfo = 4109;
  public static final int _GetTvList = 4100;
  public static final int _HeartBeat = 4103;
  public static final int _Phone2Tv = 4098;
  public static final int _Push2Phone = 4101;
  public static final int _Push2TV = 4102;
  public static final int _ReportPhoneVolume = 4107;
  public static final int _ReportTVClarityList = 4105;
  public static final int _ReportTVVolume = 4106;
  public static final int _SendBarrage2TV = 4113;
  public static final int _SetBarrageLock = 4112;
  public static final int _SetTVClarity = 4108;
  public static final int _TvBind = 4097;
  public static final int _TvStatusReport = 4099;
  // Must be created before any instance, since the constructor registers itself here.
  private static VideoProjectionJCECmd[] __values = new VideoProjectionJCECmd[17];
  public static final VideoProjectionJCECmd DelPhoneBindTv = new VideoProjectionJCECmd(14, 4111, "DelPhoneBindTv");
  public static final VideoProjectionJCECmd DelTvBindPhone;
  public static final VideoProjectionJCECmd GetPhoneList = new VideoProjectionJCECmd(7, 4104, "GetPhoneList");
  public static final VideoProjectionJCECmd GetTVBaseInfo;
  public static final VideoProjectionJCECmd GetTvList;
  public static final VideoProjectionJCECmd HeartBeat;
  public static final VideoProjectionJCECmd Phone2Tv;
  public static final VideoProjectionJCECmd Push2Phone;
  public static final VideoProjectionJCECmd Push2TV;
  public static final VideoProjectionJCECmd ReportPhoneVolume;
  public static final VideoProjectionJCECmd ReportTVClarityList;
  public static final VideoProjectionJCECmd ReportTVVolume;
  public static final VideoProjectionJCECmd SendBarrage2TV;
  public static final VideoProjectionJCECmd SetBarrageLock;
  public static final VideoProjectionJCECmd SetTVClarity;
  public static final VideoProjectionJCECmd TvBind;
  public static final VideoProjectionJCECmd TvStatusReport;
  private String __T = new String();
  private int __value;

  /**
   * Static initializers run in textual order, so these assignments happen after __values exists;
   * together with the two inline instances they fill all 17 slots, indices 0 through 16, leaving
   * none null.
   */
  static
  {
    ReportTVClarityList = new VideoProjectionJCECmd(8, 4105, "ReportTVClarityList");
    ReportPhoneVolume = new VideoProjectionJCECmd(10, 4107, "ReportPhoneVolume");
    ReportTVVolume = new VideoProjectionJCECmd(9, 4106, "ReportTVVolume");
    SetTVClarity = new VideoProjectionJCECmd(11, 4108, "SetTVClarity");
    GetTVBaseInfo = new VideoProjectionJCECmd(12, 4109, "GetTVBaseInfo");
    DelTvBindPhone = new VideoProjectionJCECmd(13, 4110, "DelTvBindPhone");
    SetBarrageLock = new VideoProjectionJCECmd(15, 4112, "SetBarrageLock");
    SendBarrage2TV = new VideoProjectionJCECmd(16, 4113, "SendBarrage2TV");
    GetTvList = new VideoProjectionJCECmd(3, 4100, "GetTvList");
    HeartBeat = new VideoProjectionJCECmd(6, 4103, "HeartBeat");
    Push2Phone = new VideoProjectionJCECmd(4, 4101, "Push2Phone");
    Push2TV = new VideoProjectionJCECmd(5, 4102, "Push2TV");
    TvStatusReport = new VideoProjectionJCECmd(2, 4099, "TvStatusReport");
    TvBind = new VideoProjectionJCECmd(0, 4097, "TvBind");
    Phone2Tv = new VideoProjectionJCECmd(1, 4098, "Phone2Tv");
  }

  /**
   * The index must be unique and below 17, because a repeated index would overwrite an earlier
   * instance in __values.
   */
  private VideoProjectionJCECmd(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }

  /**
   * Searches linearly by numeric code; for example, convert(4108) returns SetTVClarity, while an
   * unknown code such as 4096 returns null.
   */
  public static VideoProjectionJCECmd convert(int value)
  {
    for (int i = 0; i < __values.length; i++)
    {
      if (__values[i].value() == value)
        return __values[i];
    }
    return null;
  }

  /**
   * Matches by the stored name using equals, so the match is case-sensitive; a null or unknown
   * name returns null.
   */
  public static VideoProjectionJCECmd convert(String name)
  {
    for (int i = 0; i < __values.length; i++)
    {
      if (__values[i].toString().equals(name))
        return __values[i];
    }
    return null;
  }

  public int value()
  {
    return this.__value;
  }

  public String toString()
  {
    return this.__T;
  }
}
