/*
 * Requests a page of topics by data key and page context, serialized as JCE tags 0 to 3. Both
 * strings are required on read, and writeTo writes every field with no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PubTopicListRequest extends JceStruct
{
  public int cfrom = 0;
  public String dataKey = "";
  public String pageContext = "";
  public int type = 0;

  public PubTopicListRequest()
  {
  }

  public PubTopicListRequest(String dataKey, String pageContext, int cfrom, int type)
  {
    this.dataKey = dataKey;
    this.pageContext = pageContext;
    this.cfrom = cfrom;
    this.type = type;
  }

  public void readFrom(JceInputStream stream)
  {
    this.dataKey = stream.readString(0, true);
    this.pageContext = stream.readString(1, true);
    // cfrom and type fall back to their current values, 0 on a fresh instance, when their tags are
    // absent.
    this.cfrom = stream.read(this.cfrom, 2, false);
    this.type = stream.read(this.type, 3, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.dataKey, 0);
    stream.write(this.pageContext, 1);
    stream.write(this.cfrom, 2);
    stream.write(this.type, 3);
  }
}
