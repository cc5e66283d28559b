/*
 * Holds a list of DokiFeedPoster entries and two report strings, encoded as JCE tags 0 to 2. Here
 * reportKey is tag 1 and reportParams is tag 2, the reverse of ONADokiFeedCardList, so the two
 * classes must not be assumed to share a layout. Every field is optional on read and written only
 * when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiFeedPosterList extends JceStruct
{
  /**
   * One empty DokiFeedPoster marks tag 0 as a list of that type when decoding.
   */
  static ArrayList<DokiFeedPoster> cache_feedList = new ArrayList();
  public ArrayList<DokiFeedPoster> feedList = null;
  public String reportKey = "";
  public String reportParams = "";

  static
  {
    cache_feedList.add(new DokiFeedPoster());
  }

  public ONADokiFeedPosterList()
  {
  }

  public ONADokiFeedPosterList(ArrayList<DokiFeedPoster> feedList, String reportKey, String reportParams)
  {
    this.feedList = feedList;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream stream)
  {
    this.feedList = ((ArrayList)stream.read(cache_feedList, 0, false));
    this.reportKey = stream.readString(1, false);
    this.reportParams = stream.readString(2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.feedList != null)
      stream.write(this.feedList, 0);
    if (this.reportKey != null)
      stream.write(this.reportKey, 1);
    if (this.reportParams != null)
      stream.write(this.reportParams, 2);
  }
}
