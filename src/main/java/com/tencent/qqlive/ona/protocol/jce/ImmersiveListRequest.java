/*
 * Encodes a list request (a required vid plus optional pageContext, dataKey, adContext and
 * reportData strings and a list of ad-context strings) as JCE tags 0 to 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ImmersiveListRequest extends JceStruct
{
  /**
   * Template list with one empty string, which tells stream.read that tag 4 is a list of strings.
   */
  static ArrayList<String> cache_adContextList;
  public String adContext;
  public ArrayList<String> adContextList;
  public String dataKey;
  public String pageContext;
  public String reportData;
  public String vid;

  static
  {
    cache_adContextList = new ArrayList();
    cache_adContextList.add("");
  }

  public ImmersiveListRequest()
  {
    this.vid = "";
    this.pageContext = "";
    this.dataKey = "";
    this.adContext = "";
    // Defaults to null rather than an empty list, so writing a default request omits tag 4
    // entirely.
    this.adContextList = null;
    this.reportData = "";
  }

  public ImmersiveListRequest(String vid, String pageContext, String dataKey, String adContext, ArrayList<String> adContextList, String reportData)
  {
    this.vid = vid;
    this.pageContext = pageContext;
    this.dataKey = dataKey;
    this.adContext = adContext;
    this.adContextList = adContextList;
    this.reportData = reportData;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.vid = stream.readString(0, true);
    this.pageContext = stream.readString(1, false);
    this.dataKey = stream.readString(2, false);
    this.adContext = stream.readString(3, false);
    this.adContextList = ((ArrayList)stream.read(cache_adContextList, 4, false));
    this.reportData = stream.readString(5, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // vid is written without a null guard because readFrom requires tag 0; every other field is
    // emitted only when non-null.
    stream.write(this.vid, 0);
    if (this.pageContext != null)
      stream.write(this.pageContext, 1);
    if (this.dataKey != null)
      stream.write(this.dataKey, 2);
    if (this.adContext != null)
      stream.write(this.adContext, 3);
    if (this.adContextList != null)
      stream.write(this.adContextList, 4);
    if (this.reportData != null)
      stream.write(this.reportData, 5);
  }
}
