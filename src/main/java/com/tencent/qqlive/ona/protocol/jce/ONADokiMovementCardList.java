/*
 * Holds a page of ONADokiMovementCard entries with two report strings, a dataKey, a hasMore flag
 * and a moreAction, encoded as JCE tags 0 to 5. Every tag is optional on read. writeTo always
 * writes hasMore and writes the other fields only when non-null. Each card in the tag 0 list is
 * decoded with ONADokiMovementCard's own tags, so each card must carry that class's two required
 * tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiMovementCardList extends JceStruct
{
  /**
   * One empty ONADokiMovementCard marks tag 0 as a list of cards when decoding.
   */
  static ArrayList<ONADokiMovementCard> cache_cardList = new ArrayList();
  /**
   * Assigned in its own static block after the card list prototype is filled.
   */
  static Action cache_moreAction;
  public ArrayList<ONADokiMovementCard> cardList = null;
  public String dataKey = "";
  /**
   * Defaults to true, and readFrom keeps the current value when tag 4 is missing.
   */
  public boolean hasMore = true;
  public Action moreAction = null;
  public String reportKey = "";
  public String reportParams = "";

  static
  {
    cache_cardList.add(new ONADokiMovementCard());
  }

  static
  {
    cache_moreAction = new Action();
  }

  public ONADokiMovementCardList()
  {
  }

  public ONADokiMovementCardList(ArrayList<ONADokiMovementCard> cardList, String reportParams, String reportKey, String dataKey, boolean hasMore, Action moreAction)
  {
    this.cardList = cardList;
    this.reportParams = reportParams;
    this.reportKey = reportKey;
    this.dataKey = dataKey;
    this.hasMore = hasMore;
    this.moreAction = moreAction;
  }

  public void readFrom(JceInputStream stream)
  {
    this.cardList = ((ArrayList)stream.read(cache_cardList, 0, false));
    this.reportParams = stream.readString(1, false);
    this.reportKey = stream.readString(2, false);
    this.dataKey = stream.readString(3, false);
    this.hasMore = stream.read(this.hasMore, 4, false);
    this.moreAction = ((Action)stream.read(cache_moreAction, 5, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.cardList != null)
      stream.write(this.cardList, 0);
    if (this.reportParams != null)
      stream.write(this.reportParams, 1);
    if (this.reportKey != null)
      stream.write(this.reportKey, 2);
    if (this.dataKey != null)
      stream.write(this.dataKey, 3);
    // The boolean is written unconditionally, so output from this method always carries tag 4.
    stream.write(this.hasMore, 4);
    if (this.moreAction != null)
      stream.write(this.moreAction, 5);
  }
}
