/*
 * Carries the reply to an account-info request: a result code, a message, an int VIP marker and a
 * phone number string. writeTo and readFrom map these to tags 0 to 3 in the same order, and all
 * four are required when reading. Unlike the paged responses it holds no list, so it needs no
 * static sample for decoding.
 */
package com.tencent.qqlivekid.protocol.jce.QiaohuGo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetQiaohuAccountInfoResponse
  extends JceStruct
  implements Cloneable
{
  public int isQiaohuVIP;
  public String msg;
  public String phoneNum;
  public int ret;
  
  public GetQiaohuAccountInfoResponse()
  {
    this.ret = 0;
    this.msg = "";
    // isQiaohuVIP is an int, not a boolean; it defaults to 0 and the strings default to empty.
    this.isQiaohuVIP = 0;
    this.phoneNum = "";
  }
  
  public GetQiaohuAccountInfoResponse(int ret, String msg, int isQiaohuVIP, String phoneNum)
  {
    this.ret = ret;
    this.msg = msg;
    this.isQiaohuVIP = isQiaohuVIP;
    this.phoneNum = phoneNum;
  }
  
  public String className()
  {
    return "QiaohuGo.GetQiaohuAccountInfoResponse";
  }
  
  public Object clone()
  {
    Object copy = null;
    try
    {
      Object cloned = super.clone();
      copy = cloned;
    }
    catch (CloneNotSupportedException e) {}
    // Null when super.clone throws CloneNotSupportedException; otherwise the copy made by
    // super.clone.
    return copy;
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.ret, "ret");
    displayer.display(this.msg, "msg");
    displayer.display(this.isQiaohuVIP, "isQiaohuVIP");
    displayer.display(this.phoneNum, "phoneNum");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.ret, true);
    displayer.displaySimple(this.msg, true);
    displayer.displaySimple(this.isQiaohuVIP, true);
    // Only the last value passes false, so it gets no trailing separator.
    displayer.displaySimple(this.phoneNum, false);
  }
  
  public boolean equals(Object other)
  {
    boolean result = false;
    if (other == null) {
      return result;
    }
    GetQiaohuAccountInfoResponse response = (GetQiaohuAccountInfoResponse)other;
    // Each later field is compared only if every earlier one matched.
    boolean same = JceUtil.equals(this.ret, response.ret);
    if (same)
    {
      same = JceUtil.equals(this.msg, response.msg);
      if (same)
      {
        same = JceUtil.equals(this.isQiaohuVIP, response.isQiaohuVIP);
        if (same) {
          result = JceUtil.equals(this.phoneNum, response.phoneNum);
        }
      }
    }
    return result;
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetQiaohuAccountInfoResponse";
  }
  
  public int getIsQiaohuVIP()
  {
    return this.isQiaohuVIP;
  }
  
  public String getMsg()
  {
    return this.msg;
  }
  
  public String getPhoneNum()
  {
    return this.phoneNum;
  }
  
  public int getRet()
  {
    return this.ret;
  }
  
  public int hashCode()
  {
    try
    {
      // All instances hash to 0; the exception is caught at once and only its trace is printed.
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  public void readFrom(JceInputStream stream)
  {
    this.ret = stream.read(this.ret, 0, true);
    this.msg = stream.readString(1, true);
    this.isQiaohuVIP = stream.read(this.isQiaohuVIP, 2, true);
    // Strings at tags 1 and 3 use readString; the int at tag 2 uses read with the current value as
    // default.
    this.phoneNum = stream.readString(3, true);
  }
  
  public void setIsQiaohuVIP(int isQiaohuVIP)
  {
    this.isQiaohuVIP = isQiaohuVIP;
  }
  
  public void setMsg(String msg)
  {
    this.msg = msg;
  }
  
  public void setPhoneNum(String phoneNum)
  {
    this.phoneNum = phoneNum;
  }
  
  public void setRet(int ret)
  {
    this.ret = ret;
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.ret, 0);
    stream.write(this.msg, 1);
    stream.write(this.isQiaohuVIP, 2);
    // Same tag numbers as readFrom; together they define the encoded layout.
    stream.write(this.phoneNum, 3);
  }
}
