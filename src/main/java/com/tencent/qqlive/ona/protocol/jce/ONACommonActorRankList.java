/*
 * Holds a list of actor rank items with a report key and report params for JCE transport. The list
 * at tag 0 is read as required and is written unconditionally. The two strings at tags 1 and 2 are
 * optional and are dropped from the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONACommonActorRankList extends JceStruct
{
  /**
   * Static template list holding one CommonActorRankItem, added in the static block, so the
   * decoder knows the element type; all instances share it.
   */
  static ArrayList<CommonActorRankItem> cache_itemList = new ArrayList();
  public ArrayList<CommonActorRankItem> itemList = null;
  public String reportKey = "";
  public String reportParams = "";

  static
  {
    CommonActorRankItem item = new CommonActorRankItem();
    cache_itemList.add(item);
  }

  public ONACommonActorRankList()
  {
  }

  public ONACommonActorRankList(ArrayList<CommonActorRankItem> itemList, String reportKey, String reportParams)
  {
    this.itemList = itemList;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream stream)
  {
    this.itemList = ((ArrayList)stream.read(cache_itemList, 0, true));
    this.reportKey = stream.readString(1, false);
    this.reportParams = stream.readString(2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.itemList, 0);
    if (this.reportKey != null)
      stream.write(this.reportKey, 1);
    if (this.reportParams != null)
      stream.write(this.reportParams, 2);
  }
}
