/*
 * Wraps a list of DokiMileStoneItem entries at tag 0 with reportKey and reportParams at tags 1 and
 * 2, in JCE form. Unlike the other list holders in this package, this list is required on read and
 * written without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiMileStoneList extends JceStruct
{
  /**
   * One empty DokiMileStoneItem marks tag 0 as a list of that type.
   */
  static ArrayList<DokiMileStoneItem> cache_stoneList = new ArrayList();
  public String reportKey = "";
  public String reportParams = "";
  public ArrayList<DokiMileStoneItem> stoneList = null;

  static
  {
    cache_stoneList.add(new DokiMileStoneItem());
  }

  public ONADokiMileStoneList()
  {
  }

  public ONADokiMileStoneList(ArrayList<DokiMileStoneItem> stoneList, String reportKey, String reportParams)
  {
    this.stoneList = stoneList;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream stream)
  {
    this.stoneList = ((ArrayList)stream.read(cache_stoneList, 0, true));
    this.reportKey = stream.readString(1, false);
    this.reportParams = stream.readString(2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // Written without a null check to match the required read of tag 0.
    stream.write(this.stoneList, 0);
    if (this.reportKey != null)
      stream.write(this.reportKey, 1);
    if (this.reportParams != null)
      stream.write(this.reportParams, 2);
  }
}
