/*
 * Carries two action-bar entries and two boolean flags, serialised under Jce tags 0 to 3. Every
 * field is optional on read. On write the two struct fields are omitted when null, while the
 * booleans are always sent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAFilmPreViewTicket extends JceStruct
{
  static ActionBarInfo cache_buyTicketItem;
  static ActionBarInfo cache_hollywoodItem;
  public ActionBarInfo buyTicketItem;
  public ActionBarInfo hollywoodItem;
  public boolean isCanPlaceHoler;
  public boolean isShowForVip;

  static
  {
    cache_hollywoodItem = new ActionBarInfo();
    cache_buyTicketItem = new ActionBarInfo();
  }

  public ONAFilmPreViewTicket()
  {
    this.hollywoodItem = null;
    this.buyTicketItem = null;
    this.isShowForVip = false;
    this.isCanPlaceHoler = false;
  }

  public ONAFilmPreViewTicket(ActionBarInfo hollywoodItem, ActionBarInfo buyTicketItem, boolean isShowForVip, boolean isCanPlaceHoler)
  {
    this.hollywoodItem = hollywoodItem;
    this.buyTicketItem = buyTicketItem;
    this.isShowForVip = isShowForVip;
    this.isCanPlaceHoler = isCanPlaceHoler;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.hollywoodItem = ((ActionBarInfo)inputStream.read(cache_hollywoodItem, 0, false));
    this.buyTicketItem = ((ActionBarInfo)inputStream.read(cache_buyTicketItem, 1, false));
    // Passing the current field as the default means an absent tag leaves the flag as it was,
    // which is false on a fresh instance.
    this.isShowForVip = inputStream.read(this.isShowForVip, 2, false);
    this.isCanPlaceHoler = inputStream.read(this.isCanPlaceHoler, 3, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Null structs are skipped rather than written, matching their optional reads, so a reader
    // sees such a tag as absent.
    if (this.hollywoodItem != null)
      outputStream.write(this.hollywoodItem, 0);
    if (this.buyTicketItem != null)
      outputStream.write(this.buyTicketItem, 1);
    outputStream.write(this.isShowForVip, 2);
    outputStream.write(this.isCanPlaceHoler, 3);
  }
}
