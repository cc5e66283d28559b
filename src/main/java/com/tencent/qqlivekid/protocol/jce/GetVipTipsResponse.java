/*
 * Holds a response made of an error code, a type, a display time and two nested ActionBarInfo
 * parts, and converts it to and from the JCE tagged binary form. writeTo emits tags 0 to 4 in
 * field order, and readFrom reads the same tags back with only tag 0 required. display and
 * displaySimple print the same fields in the same order for debugging output. The two static
 * cache_ instances are shared by every object and are used only in readFrom, as type templates for
 * the nested structs.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetVipTipsResponse extends JceStruct
  implements Cloneable
{
  /**
   * Class-wide template handed to stream.read for tag 3; the field itself takes whatever read
   * returns, not this object.
   */
  static ActionBarInfo cache_leftContentInfo = new ActionBarInfo();
  static ActionBarInfo cache_rightContentInfo = new ActionBarInfo();
  public int displayTime = 0;
  public int errCode = 0;
  public ActionBarInfo leftContentInfo = null;
  public ActionBarInfo rightContentInfo = null;
  public int type = 0;

  public GetVipTipsResponse()
  {
  }

  public GetVipTipsResponse(int errCode, int type, int displayTime, ActionBarInfo leftContentInfo, ActionBarInfo rightContentInfo)
  {
    this.errCode = errCode;
    this.type = type;
    this.displayTime = displayTime;
    this.leftContentInfo = leftContentInfo;
    this.rightContentInfo = rightContentInfo;
  }

  public String className()
  {
    return "jce.GetVipTipsResponse";
  }

  /**
   * Object.clone makes a shallow copy, so the copy shares leftContentInfo and rightContentInfo
   * with the original; null comes back only if cloning is refused.
   */
  public Object clone()
  {
    try
    {
      Object cloned = super.clone();
      return cloned;
    }
    catch (CloneNotSupportedException e)
    {
    }
    return null;
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.errCode, "errCode");
    displayer.display(this.type, "type");
    displayer.display(this.displayTime, "displayTime");
    displayer.display(this.leftContentInfo, "leftContentInfo");
    displayer.display(this.rightContentInfo, "rightContentInfo");
  }

  /**
   * Every field but the last passes true and the last passes false, so the flag marks whether
   * another field follows; a field appended later must flip its predecessor to true.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.errCode, true);
    displayer.displaySimple(this.type, true);
    displayer.displaySimple(this.displayTime, true);
    displayer.displaySimple(this.leftContentInfo, true);
    displayer.displaySimple(this.rightContentInfo, false);
  }

  /**
   * Compares all five fields through JceUtil.equals; a null argument gives false before the cast
   * is reached.
   */
  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    GetVipTipsResponse response = (GetVipTipsResponse)other;
    return (JceUtil.equals(this.errCode, response.errCode)) && (JceUtil.equals(this.type, response.type)) && (JceUtil.equals(this.displayTime, response.displayTime)) && (JceUtil.equals(this.leftContentInfo, response.leftContentInfo)) && (JceUtil.equals(this.rightContentInfo, response.rightContentInfo));
  }

  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.GetVipTipsResponse";
  }

  public int getDisplayTime()
  {
    return this.displayTime;
  }

  public int getErrCode()
  {
    return this.errCode;
  }

  public ActionBarInfo getLeftContentInfo()
  {
    return this.leftContentInfo;
  }

  public ActionBarInfo getRightContentInfo()
  {
    return this.rightContentInfo;
  }

  public int getType()
  {
    return this.type;
  }

  /**
   * Each call builds and catches an exception, prints its stack trace and returns 0, so all
   * instances hash to the same value.
   */
  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Tag numbers here must stay paired with writeTo; errCode at tag 0 is the only required field,
   * and each optional int passes its current value as the default read falls back to.
   */
  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.type = stream.read(this.type, 1, false);
    this.displayTime = stream.read(this.displayTime, 2, false);
    // read works on the general struct type, so the result is cast back to ActionBarInfo.
    this.leftContentInfo = ((ActionBarInfo)stream.read(cache_leftContentInfo, 3, false));
    this.rightContentInfo = ((ActionBarInfo)stream.read(cache_rightContentInfo, 4, false));
  }

  public void setDisplayTime(int displayTime)
  {
    this.displayTime = displayTime;
  }

  public void setErrCode(int errCode)
  {
    this.errCode = errCode;
  }

  public void setLeftContentInfo(ActionBarInfo leftContentInfo)
  {
    this.leftContentInfo = leftContentInfo;
  }

  public void setRightContentInfo(ActionBarInfo rightContentInfo)
  {
    this.rightContentInfo = rightContentInfo;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  /**
   * The three ints are written unconditionally, so tags 0 to 2 are present on the wire even when
   * their value is 0.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    stream.write(this.type, 1);
    stream.write(this.displayTime, 2);
    // A null nested part is skipped and its tag left out, which readFrom accepts because tags 3
    // and 4 are optional.
    if (this.leftContentInfo != null)
      stream.write(this.leftContentInfo, 3);
    if (this.rightContentInfo != null)
      stream.write(this.rightContentInfo, 4);
  }
}
