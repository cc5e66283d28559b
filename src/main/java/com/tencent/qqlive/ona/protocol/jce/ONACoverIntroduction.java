/*
 * Holds a UI type, a data key and optional report params and report key as JCE tags 0 to 3. Tags 0
 * and 1 are required and always written, while tags 2 and 3 are written only when not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONACoverIntroduction extends JceStruct
{
  public String dataKey = "";
  public String reportKey = "";
  public String reportParams = "";
  public int uiType = 0;

  public ONACoverIntroduction()
  {
  }

  /**
   * The argument order differs from the field declaration order but matches the tag order used by
   * readFrom and writeTo.
   */
  public ONACoverIntroduction(int uiType, String dataKey, String reportParams, String reportKey)
  {
    this.uiType = uiType;
    this.dataKey = dataKey;
    this.reportParams = reportParams;
    this.reportKey = reportKey;
  }

  public void readFrom(JceInputStream stream)
  {
    this.uiType = stream.read(this.uiType, 0, true);
    this.dataKey = stream.readString(1, true);
    this.reportParams = stream.readString(2, false);
    this.reportKey = stream.readString(3, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.uiType, 0);
    stream.write(this.dataKey, 1);
    if (this.reportParams != null)
      stream.write(this.reportParams, 2);
    if (this.reportKey != null)
      stream.write(this.reportKey, 3);
  }
}
