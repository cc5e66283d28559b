/*
 * Request for a page of dynamic data on JCE tags 0 to 4. type and dataKey are mandatory in both
 * directions, while pageContext, vid and referKey are optional. The constructor takes its
 * arguments in tag order, not in field declaration order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DynamicDataRequest extends JceStruct
{
  public String dataKey = "";
  public String pageContext = "";
  public String referKey = "";
  public String type = "";
  public String vid = "";

  public DynamicDataRequest()
  {
  }

  public DynamicDataRequest(String type, String dataKey, String pageContext, String vid, String referKey)
  {
    this.type = type;
    this.dataKey = dataKey;
    this.pageContext = pageContext;
    this.vid = vid;
    this.referKey = referKey;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    this.type = inputStream.readString(0, true);
    this.dataKey = inputStream.readString(1, true);
    this.pageContext = inputStream.readString(2, false);
    this.vid = inputStream.readString(3, false);
    this.referKey = inputStream.readString(4, false);
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    // type and dataKey are written without null checks to match their required reads, so both must
    // be non-null before writeTo.
    outputStream.write(this.type, 0);
    outputStream.write(this.dataKey, 1);
    if (this.pageContext != null)
      outputStream.write(this.pageContext, 2);
    if (this.vid != null)
      outputStream.write(this.vid, 3);
    if (this.referKey != null)
      outputStream.write(this.referKey, 4);
  }
}
