/*
 * Holds a list of group switch items and two report strings, serialised under Jce tags 0 to 2 with
 * the list required and the strings optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAGroupSwitch extends JceStruct
{
  static ArrayList<GroupSwitchItem> cache_groupSwitchList;
  public ArrayList<GroupSwitchItem> groupSwitchList;
  public String reportKey;
  public String reportParams;

  static
  {
    GroupSwitchItem item = new GroupSwitchItem();
    cache_groupSwitchList = new ArrayList();
    cache_groupSwitchList.add(item);
  }

  public ONAGroupSwitch()
  {
    this.groupSwitchList = null;
    this.reportKey = "";
    this.reportParams = "";
  }

  public ONAGroupSwitch(ArrayList<GroupSwitchItem> groupSwitchList, String reportKey, String reportParams)
  {
    this.groupSwitchList = groupSwitchList;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // A stream lacking tag 0 fails here; absent report strings come back null.
    this.groupSwitchList = ((ArrayList)inputStream.read(cache_groupSwitchList, 0, true));
    this.reportKey = inputStream.readString(1, false);
    this.reportParams = inputStream.readString(2, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // The list is written without a null check to match its required read, so a
    // default-constructed instance must have groupSwitchList assigned first.
    outputStream.write(this.groupSwitchList, 0);
    if (this.reportKey != null)
      outputStream.write(this.reportKey, 1);
    if (this.reportParams != null)
      outputStream.write(this.reportParams, 2);
  }
}
