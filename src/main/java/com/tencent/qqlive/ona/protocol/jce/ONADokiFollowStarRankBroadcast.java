/*
 * Carries a PrimaryFeedSpecialContent rank entry, two report strings and a uiType number,
 * serialized as JCE tags 0 to 3. rankContent at tag 0 is the only required field: readFrom demands
 * it and writeTo writes it without a null check. The strings are written only when non-null, and
 * uiType is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiFollowStarRankBroadcast extends JceStruct
{
  /**
   * Prototype telling the stream to decode tag 0 as a PrimaryFeedSpecialContent.
   */
  static PrimaryFeedSpecialContent cache_rankContent = new PrimaryFeedSpecialContent();
  public PrimaryFeedSpecialContent rankContent = null;
  public String reportKey = "";
  public String reportParams = "";
  public int uiType = 0;

  public ONADokiFollowStarRankBroadcast()
  {
  }

  public ONADokiFollowStarRankBroadcast(PrimaryFeedSpecialContent rankContent, String reportParams, String reportKey, int uiType)
  {
    this.rankContent = rankContent;
    this.reportParams = reportParams;
    this.reportKey = reportKey;
    this.uiType = uiType;
  }

  public void readFrom(JceInputStream stream)
  {
    this.rankContent = ((PrimaryFeedSpecialContent)stream.read(cache_rankContent, 0, true));
    this.reportParams = stream.readString(1, false);
    this.reportKey = stream.readString(2, false);
    // The current uiType, 0 on a new instance, is passed in as the value to keep when tag 3 is
    // absent.
    this.uiType = stream.read(this.uiType, 3, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.rankContent, 0);
    if (this.reportParams != null)
      stream.write(this.reportParams, 1);
    if (this.reportKey != null)
      stream.write(this.reportKey, 2);
    stream.write(this.uiType, 3);
  }
}
