/*
 * Carries a list of circle image URLs, a total count, an optional group-page action and an
 * optional report map, serialized as JCE tags 0 to 3. Tags 0 and 1 are read as required and always
 * written. Tags 2 and 3 are optional and are skipped on write when null, so readFrom and writeTo
 * must keep the same tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONACirclePicMoreList extends JceStruct
{
  /**
   * One-element template list whose element tells the decoder the element type for tag 0; the
   * static block adds that element.
   */
  static ArrayList<CircleMsgImageUrl> cache_dataList = new ArrayList();
  static Action cache_groupPageAction;
  static ExtraReportKV cache_report;
  public ArrayList<CircleMsgImageUrl> dataList = null;
  public Action groupPageAction = null;
  public ExtraReportKV report = null;
  public int totalNum = 0;

  static
  {
    CircleMsgImageUrl url = new CircleMsgImageUrl();
    cache_dataList.add(url);
    cache_groupPageAction = new Action();
    cache_report = new ExtraReportKV();
  }

  public ONACirclePicMoreList()
  {
  }

  public ONACirclePicMoreList(ArrayList<CircleMsgImageUrl> dataList, int totalNum, Action groupPageAction, ExtraReportKV report)
  {
    this.dataList = dataList;
    this.totalNum = totalNum;
    this.groupPageAction = groupPageAction;
    this.report = report;
  }

  public void readFrom(JceInputStream stream)
  {
    this.dataList = ((ArrayList)stream.read(cache_dataList, 0, true));
    // The current totalNum is passed as the value the primitive read falls back on.
    this.totalNum = stream.read(this.totalNum, 1, true);
    this.groupPageAction = ((Action)stream.read(cache_groupPageAction, 2, false));
    this.report = ((ExtraReportKV)stream.read(cache_report, 3, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.dataList, 0);
    stream.write(this.totalNum, 1);
    // Example: with groupPageAction null and report set, only tags 0, 1 and 3 are emitted.
    if (this.groupPageAction != null)
      stream.write(this.groupPageAction, 2);
    if (this.report != null)
      stream.write(this.report, 3);
  }
}
