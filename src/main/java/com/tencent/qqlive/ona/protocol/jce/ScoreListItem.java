/*
 * Carries one ranking entry (rank id, background and medal image URLs, title, medal count and two
 * report strings) and converts it to and from the JCE tagged binary format. readFrom and writeTo
 * use the same tag numbers, 0 to 6. These follow the constructor's parameter order, not the order
 * the fields are declared in.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ScoreListItem
  extends JceStruct
{
  public String medalBgImgUrl = "";
  public int medalNums = 0;
  public int rankId = 0;
  public String rankTitle = "";
  public String rankBgImgUrl = "";
  public String reportKey = "";
  public String reportParams = "";
  
  public ScoreListItem() {}
  
  public ScoreListItem(int rankId, String rankBgImgUrl, String rankTitle, String medalBgImgUrl, int medalNums, String reportKey, String reportParams)
  {
    this.rankId = rankId;
    this.rankBgImgUrl = rankBgImgUrl;
    this.rankTitle = rankTitle;
    this.medalBgImgUrl = medalBgImgUrl;
    this.medalNums = medalNums;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }
  
  public void readFrom(JceInputStream stream)
  {
    // Tags 0 to 4 are read as required, so a stream lacking any of them makes the read fail
    // instead of leaving a default.
    this.rankId = stream.read(this.rankId, 0, true);
    this.rankBgImgUrl = stream.readString(1, true);
    this.rankTitle = stream.readString(2, true);
    this.medalBgImgUrl = stream.readString(3, true);
    this.medalNums = stream.read(this.medalNums, 4, true);
    // These two tags are optional, so when they are absent the fields become null, replacing their
    // empty-string defaults.
    this.reportKey = stream.readString(5, false);
    this.reportParams = stream.readString(6, false);
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.rankId, 0);
    stream.write(this.rankBgImgUrl, 1);
    stream.write(this.rankTitle, 2);
    stream.write(this.medalBgImgUrl, 3);
    stream.write(this.medalNums, 4);
    // Only the optional tags are skipped when null. The required ones are always written, so a
    // reader always finds tags 0 to 4.
    if (this.reportKey != null) {
      stream.write(this.reportKey, 5);
    }
    if (this.reportParams != null) {
      stream.write(this.reportParams, 6);
    }
  }
}
