/*
 * Response with an error code, a list of DynamicItemInfo, a String-keyed map of DynamicItemInfo
 * and a context string on JCE tags 0 to 3. Only the error code is required. The list, map and
 * context are optional on read and omitted on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DynamicItemResponse extends JceStruct
{
  /**
   * One-element template list whose DynamicItemInfo tells the reader the element type for tag 1.
   */
  static ArrayList<DynamicItemInfo> cache_itemList;
  /**
   * Map template whose single empty-string entry gives String keys and DynamicItemInfo values for
   * tag 2. It uses its own DynamicItemInfo instance, separate from the list template's element.
   */
  static Map<String, DynamicItemInfo> cache_replaceItemList;
  public String context = "";
  public int errCode = 0;
  public ArrayList<DynamicItemInfo> itemList = null;
  public Map<String, DynamicItemInfo> replaceItemList = null;

  static
  {
    cache_itemList = new ArrayList();
    DynamicItemInfo itemInfo = new DynamicItemInfo();
    cache_itemList.add(itemInfo);
    cache_replaceItemList = new HashMap();
    DynamicItemInfo replaceItemInfo = new DynamicItemInfo();
    cache_replaceItemList.put("", replaceItemInfo);
  }

  public DynamicItemResponse()
  {
  }

  public DynamicItemResponse(int errCode, ArrayList<DynamicItemInfo> itemList, Map<String, DynamicItemInfo> replaceItemList, String context)
  {
    this.errCode = errCode;
    this.itemList = itemList;
    this.replaceItemList = replaceItemList;
    this.context = context;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.itemList = ((ArrayList)inputStream.read(cache_itemList, 1, false));
    this.replaceItemList = ((Map)inputStream.read(cache_replaceItemList, 2, false));
    this.context = inputStream.readString(3, false);
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    // Only errCode is written unconditionally. Each null collection or string leaves its tag
    // absent, which readFrom accepts.
    outputStream.write(this.errCode, 0);
    if (this.itemList != null)
      outputStream.write(this.itemList, 1);
    if (this.replaceItemList != null)
      outputStream.write(this.replaceItemList, 2);
    if (this.context != null)
      outputStream.write(this.context, 3);
  }
}
