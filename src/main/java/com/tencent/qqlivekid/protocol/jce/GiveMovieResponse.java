/*
 * Holds a response of an error code, an error message and a remaining count, and converts it to
 * and from the JCE tagged form. writeTo emits tags 0 to 2 and readFrom reads them back, with only
 * errCode at tag 0 required. display and displaySimple print the same three fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GiveMovieResponse extends JceStruct
  implements Cloneable
{
  public int errCode = 0;
  public String errMsg = "";
  public int leftNum = 0;

  public GiveMovieResponse()
  {
  }

  public GiveMovieResponse(int errCode, String errMsg, int leftNum)
  {
    this.errCode = errCode;
    this.errMsg = errMsg;
    this.leftNum = leftNum;
  }

  public String className()
  {
    return "jce.GiveMovieResponse";
  }

  /**
   * Object.clone copies the three fields into a new instance; null is returned only if cloning is
   * refused.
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
    displayer.display(this.errMsg, "errMsg");
    displayer.display(this.leftNum, "leftNum");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.errCode, true);
    displayer.displaySimple(this.errMsg, true);
    displayer.displaySimple(this.leftNum, false);
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    GiveMovieResponse response = (GiveMovieResponse)other;
    return (JceUtil.equals(this.errCode, response.errCode)) && (JceUtil.equals(this.errMsg, response.errMsg)) && (JceUtil.equals(this.leftNum, response.leftNum));
  }

  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.GiveMovieResponse";
  }

  public int getErrCode()
  {
    return this.errCode;
  }

  public String getErrMsg()
  {
    return this.errMsg;
  }

  public int getLeftNum()
  {
    return this.leftNum;
  }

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
   * Only errCode at tag 0 is required; tags 1 and 2 may be missing from the message.
   */
  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    // Reads the optional string at tag 1; unlike the int reads, no current value is passed in as a
    // default.
    this.errMsg = stream.readString(1, false);
    this.leftNum = stream.read(this.leftNum, 2, false);
  }

  public void setErrCode(int errCode)
  {
    this.errCode = errCode;
  }

  public void setErrMsg(String errMsg)
  {
    this.errMsg = errMsg;
  }

  public void setLeftNum(int leftNum)
  {
    this.leftNum = leftNum;
  }

  /**
   * errCode and leftNum are always written, so tags 0 and 2 appear even when their value is 0.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // A null errMsg is left out of the message, which the optional read of tag 1 accepts.
    if (this.errMsg != null)
      stream.write(this.errMsg, 1);
    stream.write(this.leftNum, 2);
  }
}
