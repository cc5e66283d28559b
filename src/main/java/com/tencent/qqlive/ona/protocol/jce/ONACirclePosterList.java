/*
 * Wraps a list of simple posters plus an optional report map for JCE transport. readFrom requires
 * tag 0 and treats tag 1 as optional. writeTo always writes the list but writes report only when
 * it is not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONACirclePosterList extends JceStruct
{
  /**
   * The single SimplePoster added in the static block serves as the element template the stream
   * uses to decode the list at tag 0; the list is shared by all instances.
   */
  static ArrayList<SimplePoster> cache_itemList = new ArrayList();
  static ExtraReportKV cache_report;
  public ArrayList<SimplePoster> itemList = null;
  public ExtraReportKV report = null;

  static
  {
    SimplePoster poster = new SimplePoster();
    cache_itemList.add(poster);
    cache_report = new ExtraReportKV();
  }

  public ONACirclePosterList()
  {
  }

  public ONACirclePosterList(ArrayList<SimplePoster> itemList, ExtraReportKV report)
  {
    this.itemList = itemList;
    this.report = report;
  }

  public void readFrom(JceInputStream stream)
  {
    this.itemList = ((ArrayList)stream.read(cache_itemList, 0, true));
    this.report = ((ExtraReportKV)stream.read(cache_report, 1, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.itemList, 0);
    if (this.report != null)
      stream.write(this.report, 1);
  }
}
