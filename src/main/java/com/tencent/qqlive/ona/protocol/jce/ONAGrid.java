/*
 * Describes a grid of items with a row count, a UI type, a child-mode button flag and optional
 * CSS, serialised under Jce tags 0 to 4. itemList and rowCount are required on read; the other
 * three are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAGrid extends JceStruct
{
  static ArrayList<GridItem> cache_itemList;
  static ONAViewCSS cache_onaCSS;
  public byte childModeButtonShow;
  public ArrayList<GridItem> itemList;
  public ONAViewCSS onaCSS;
  public int rowCount;
  public byte uiType;

  static
  {
    // The list holds one GridItem only so the reader knows the element type; cache_onaCSS plays
    // the same role for tag 4.
    GridItem item = new GridItem();
    cache_itemList = new ArrayList();
    cache_itemList.add(item);
    cache_onaCSS = new ONAViewCSS();
  }

  public ONAGrid()
  {
    this.itemList = null;
    this.rowCount = 0;
    this.uiType = 0;
    this.childModeButtonShow = 0;
    this.onaCSS = null;
  }

  public ONAGrid(ArrayList<GridItem> itemList, int rowCount, byte uiType, byte childModeButtonShow, ONAViewCSS onaCSS)
  {
    this.itemList = itemList;
    this.rowCount = rowCount;
    this.uiType = uiType;
    this.childModeButtonShow = childModeButtonShow;
    this.onaCSS = onaCSS;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.itemList = ((ArrayList)inputStream.read(cache_itemList, 0, true));
    // rowCount is required, so a missing tag 1 fails the read rather than keeping the default 0.
    this.rowCount = inputStream.read(this.rowCount, 1, true);
    this.uiType = inputStream.read(this.uiType, 2, false);
    this.childModeButtonShow = inputStream.read(this.childModeButtonShow, 3, false);
    this.onaCSS = ((ONAViewCSS)inputStream.read(cache_onaCSS, 4, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Tags 0 to 3 are always written. itemList has no null check and must be set, and only onaCSS
    // is left out when null.
    outputStream.write(this.itemList, 0);
    outputStream.write(this.rowCount, 1);
    outputStream.write(this.uiType, 2);
    outputStream.write(this.childModeButtonShow, 3);
    if (this.onaCSS != null)
      outputStream.write(this.onaCSS, 4);
  }
}
