/*
 * Request struct carrying one long, vuid, which writeTo encodes under tag 0 and readFrom decodes
 * from the same required tag.
 */
package com.tencent.qqlivekid.protocol.jce.QiaohuGo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetQiaohuAccountInfoRequest
  extends JceStruct
  implements Cloneable
{
  public long vuid;
  
  public GetQiaohuAccountInfoRequest()
  {
    this.vuid = 0L;
  }
  
  public GetQiaohuAccountInfoRequest(long vuid)
  {
    this.vuid = vuid;
  }
  
  public String className()
  {
    return "QiaohuGo.GetQiaohuAccountInfoRequest";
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
    return copy;
  }
  
  public void display(StringBuilder builder, int level)
  {
    // display prints the value with its field name, while displaySimple below prints only the
    // value.
    new JceDisplayer(builder, level).display(this.vuid, "vuid");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).displaySimple(this.vuid, false);
  }
  
  public boolean equals(Object other)
  {
    boolean result = false;
    if (other == null) {
      return result;
    }
    // Equal only when the vuid values match; a null argument gives false.
    result = JceUtil.equals(this.vuid, ((GetQiaohuAccountInfoRequest)other).vuid);
    return result;
  }
  
  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetQiaohuAccountInfoRequest";
  }
  
  public long getVuid()
  {
    return this.vuid;
  }
  
  public int hashCode()
  {
    try
    {
      // Throws and catches its own exception, prints the trace and always returns 0.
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
    // Tag 0 is required, so input without it fails to decode.
    this.vuid = stream.read(this.vuid, 0, true);
  }
  
  public void setVuid(long vuid)
  {
    this.vuid = vuid;
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.vuid, 0);
  }
}
