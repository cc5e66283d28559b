/*
 * Carries the reply to a suggestion query as JCE tags 0 to 4: an error code, a plain string list,
 * a list of SearchSmartItem entries and two report strings. The two static lists are each seeded
 * once with one element. This lets the reader decode strings at tag 1 and SearchSmartItem structs
 * at tag 2, which are read through that class's own readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchSmartResponse
  extends JceStruct
{
  static ArrayList<String> cache_itemList;
  static ArrayList<SearchSmartItem> cache_smartItemList = new ArrayList();
  public int errCode = 0;
  public ArrayList<String> itemList = null;
  public String reportKey = "";
  public String reportParams = "";
  public ArrayList<SearchSmartItem> smartItemList = null;
  
  static
  {
    cache_itemList = new ArrayList();
    cache_itemList.add("");
    cache_smartItemList.add(new SearchSmartItem());
  }
  
  public SearchSmartResponse() {}
  
  public SearchSmartResponse(int errCode, ArrayList<String> itemList, ArrayList<SearchSmartItem> smartItemList, String reportKey, String reportParams)
  {
    this.errCode = errCode;
    this.itemList = itemList;
    this.smartItemList = smartItemList;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }
  
  public void readFrom(JceInputStream stream)
  {
    // Only errCode is required. Absent optional tags leave their fields null.
    this.errCode = stream.read(this.errCode, 0, true);
    this.itemList = ((ArrayList)stream.read(cache_itemList, 1, false));
    this.smartItemList = ((ArrayList)stream.read(cache_smartItemList, 2, false));
    this.reportKey = stream.readString(3, false);
    this.reportParams = stream.readString(4, false);
  }
  
  public void writeTo(JceOutputStream stream)
  {
    // errCode is always written, while the lists and strings are written only when non-null. For
    // example, a reply with both lists null and both report strings set carries only tags 0, 3 and
    // 4.
    stream.write(this.errCode, 0);
    if (this.itemList != null) {
      stream.write(this.itemList, 1);
    }
    if (this.smartItemList != null) {
      stream.write(this.smartItemList, 2);
    }
    if (this.reportKey != null) {
      stream.write(this.reportKey, 3);
    }
    if (this.reportParams != null) {
      stream.write(this.reportParams, 4);
    }
  }
}
