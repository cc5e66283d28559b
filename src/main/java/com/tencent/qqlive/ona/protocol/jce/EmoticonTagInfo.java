/*
 * Pairs a tag id with its display text as a JCE struct. Both fields are required on read and
 * written unconditionally at tags 0 and 1, with no null check as the optional fields elsewhere
 * have.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmoticonTagInfo extends JceStruct
{
  public String tagContent = "";
  public String tagId = "";

  public EmoticonTagInfo()
  {
  }

  public EmoticonTagInfo(String tagId, String tagContent)
  {
    this.tagId = tagId;
    this.tagContent = tagContent;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.tagId = inputStream.readString(0, true);
    this.tagContent = inputStream.readString(1, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.tagId, 0);
    outputStream.write(this.tagContent, 1);
  }
}
