/*
 * Holds an identity type byte and a rich label string, encoded as optional JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class IdentityInfo extends JceStruct
{
  public byte identityType;
  public String richLabel;

  public IdentityInfo()
  {
    this.identityType = 0;
    this.richLabel = "";
  }

  public IdentityInfo(byte identityType, String richLabel)
  {
    this.identityType = identityType;
    this.richLabel = richLabel;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Neither tag is required. A missing tag 0 leaves identityType unchanged because its current
    // value is passed as the default.
    this.identityType = stream.read(this.identityType, 0, false);
    this.richLabel = stream.readString(1, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // The byte is always written; richLabel is written only when non-null.
    stream.write(this.identityType, 0);
    if (this.richLabel != null)
      stream.write(this.richLabel, 1);
  }
}
