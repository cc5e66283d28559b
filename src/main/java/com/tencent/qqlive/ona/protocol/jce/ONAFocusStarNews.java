/*
 * Wraps a list of star news items plus two report strings and moves them through Jce tags 0 to 2,
 * all optional. writeTo omits any null field, so an instance built with the no-argument
 * constructor writes only the two empty strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAFocusStarNews extends JceStruct
{
  static ArrayList<FanInvolveItem> cache_starNews;
  public String reportKey;
  public String reportParams;
  public ArrayList<FanInvolveItem> starNews;

  static
  {
    // The one-element list acts only as a type sample: the reader looks at its element to know it
    // must build FanInvolveItem entries.
    FanInvolveItem item = new FanInvolveItem();
    cache_starNews = new ArrayList();
    cache_starNews.add(item);
  }

  public ONAFocusStarNews()
  {
    this.starNews = null;
    this.reportKey = "";
    this.reportParams = "";
  }

  public ONAFocusStarNews(ArrayList<FanInvolveItem> starNews, String reportKey, String reportParams)
  {
    this.starNews = starNews;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.starNews = ((ArrayList)inputStream.read(cache_starNews, 0, false));
    this.reportKey = inputStream.readString(1, false);
    this.reportParams = inputStream.readString(2, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    if (this.starNews != null)
      outputStream.write(this.starNews, 0);
    if (this.reportKey != null)
      outputStream.write(this.reportKey, 1);
    if (this.reportParams != null)
      outputStream.write(this.reportParams, 2);
  }
}
