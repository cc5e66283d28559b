/*
 * Carries a list of action bar entries with two report strings, read and written as JCE tags 0, 1
 * and 2. The list is required on read and written without a check. The two strings start as empty
 * text, are read as optional and are written only when not null, so a null string is simply
 * omitted from the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAClassificationList extends JceStruct
{
  /**
   * Shared template list; its one ActionBarInfo, added in the static block, tells stream.read what
   * element type tag 0 holds.
   */
  static ArrayList<ActionBarInfo> cache_classificationList = new ArrayList();
  public ArrayList<ActionBarInfo> classificationList = null;
  public String reportKey = "";
  public String reportParams = "";

  static
  {
    ActionBarInfo info = new ActionBarInfo();
    cache_classificationList.add(info);
  }

  public ONAClassificationList()
  {
  }

  public ONAClassificationList(ArrayList<ActionBarInfo> classificationList, String reportKey, String reportParams)
  {
    this.classificationList = classificationList;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream stream)
  {
    this.classificationList = ((ArrayList)stream.read(cache_classificationList, 0, true));
    this.reportKey = stream.readString(1, false);
    this.reportParams = stream.readString(2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.classificationList, 0);
    if (this.reportKey != null)
      stream.write(this.reportKey, 1);
    if (this.reportParams != null)
      stream.write(this.reportParams, 2);
  }
}
