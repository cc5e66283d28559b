/*
 * Explore tag with a type, name, data key, image and reporting data, encoded as a JCE struct.
 * Type, name and data key at tags 0 to 2 are required on read and always written. The image and
 * report strings at tags 3 to 5 are optional and dropped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExploreTag extends JceStruct
{
  public String dataKey = "";
  public String imgUrl = "";
  public String reportKey = "";
  public String reportParams = "";
  public String tagName = "";
  public int type = 0;

  public ExploreTag()
  {
  }

  public ExploreTag(int type, String tagName, String dataKey, String imgUrl, String reportKey, String reportParams)
  {
    this.type = type;
    this.tagName = tagName;
    this.dataKey = dataKey;
    this.imgUrl = imgUrl;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.type = inputStream.read(this.type, 0, true);
    this.tagName = inputStream.readString(1, true);
    // dataKey is required here, whereas EmoticonTabListRequest reads its dataKey as optional at
    // tag 2, so the two structs do not share tag rules.
    this.dataKey = inputStream.readString(2, true);
    this.imgUrl = inputStream.readString(3, false);
    this.reportKey = inputStream.readString(4, false);
    this.reportParams = inputStream.readString(5, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.type, 0);
    outputStream.write(this.tagName, 1);
    outputStream.write(this.dataKey, 2);
    if (this.imgUrl != null)
      outputStream.write(this.imgUrl, 3);
    if (this.reportKey != null)
      outputStream.write(this.reportKey, 4);
    if (this.reportParams != null)
      outputStream.write(this.reportParams, 5);
  }
}
