/*
 * Describes one search filter (a list of recommended items, a name and optional report data) and
 * reads or writes it as JCE tags 0 to 2. The static cache objects are built once when the class
 * loads and are shared by every instance. They are only handed to the stream as templates while
 * decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchFilterItem
  extends JceStruct
{
  static ExtraReportKV cache_report;
  static ArrayList<RecommendItem> cache_recommendList = new ArrayList();
  public String name = "";
  public ExtraReportKV report = null;
  public ArrayList<RecommendItem> recommendList = null;
  
  static
  {
    // The single seeded element tells the list read at tag 0 which element type to decode.
    cache_recommendList.add(new RecommendItem());
    cache_report = new ExtraReportKV();
  }
  
  public SearchFilterItem() {}
  
  public SearchFilterItem(ArrayList<RecommendItem> recommendList, String name, ExtraReportKV report)
  {
    this.recommendList = recommendList;
    this.name = name;
    this.report = report;
  }
  
  public void readFrom(JceInputStream stream)
  {
    this.recommendList = ((ArrayList)stream.read(cache_recommendList, 0, true));
    this.name = stream.readString(1, true);
    // Tag 2 is optional, so report may come back null, and writeTo then leaves it out.
    this.report = ((ExtraReportKV)stream.read(cache_report, 2, false));
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.recommendList, 0);
    stream.write(this.name, 1);
    if (this.report != null) {
      stream.write(this.report, 2);
    }
  }
}
