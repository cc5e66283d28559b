/*
 * Request naming content by cid, lid and vid, encoded as a JCE struct in which all three tags are
 * optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExclusivePrivilegePayVideoPlayRequest extends JceStruct
{
  public String cid = "";
  public String lid = "";
  public String vid = "";

  public ExclusivePrivilegePayVideoPlayRequest()
  {
  }

  public ExclusivePrivilegePayVideoPlayRequest(String cid, String lid, String vid)
  {
    this.cid = cid;
    this.lid = lid;
    this.vid = vid;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.cid = inputStream.readString(0, false);
    this.lid = inputStream.readString(1, false);
    this.vid = inputStream.readString(2, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Each id is written only when non-null, so an instance whose three ids are all null encodes
    // as an empty struct with no tags at all.
    if (this.cid != null)
      outputStream.write(this.cid, 0);
    if (this.lid != null)
      outputStream.write(this.lid, 1);
    if (this.vid != null)
      outputStream.write(this.vid, 2);
  }
}
