/*
 * Holds a list of ONADokiFeedCard entries and two report strings, and converts them to and from
 * the JCE tagged binary format. readFrom decodes tag 0 as the list, tag 1 as reportParams and tag
 * 2 as reportKey. writeTo emits the same tags, so the numbers in the two methods must stay matched
 * for a round trip to work.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiFeedCardList extends JceStruct
{
  /**
   * Type prototype for tag 0: its single empty card tells the stream what element type the list
   * holds; it is static and shared by every instance.
   */
  static ArrayList<ONADokiFeedCard> cache_cardList = new ArrayList();
  public ArrayList<ONADokiFeedCard> cardList = null;
  public String reportKey = "";
  public String reportParams = "";

  static
  {
    cache_cardList.add(new ONADokiFeedCard());
  }

  public ONADokiFeedCardList()
  {
  }

  public ONADokiFeedCardList(ArrayList<ONADokiFeedCard> cardList, String reportParams, String reportKey)
  {
    this.cardList = cardList;
    this.reportParams = reportParams;
    this.reportKey = reportKey;
  }

  public void readFrom(JceInputStream stream)
  {
    this.cardList = ((ArrayList)stream.read(cache_cardList, 0, false));
    this.reportParams = stream.readString(1, false);
    this.reportKey = stream.readString(2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // Null fields are skipped, so their tags are simply absent from the output; every tag here is
    // read as optional.
    if (this.cardList != null)
      stream.write(this.cardList, 0);
    if (this.reportParams != null)
      stream.write(this.reportParams, 1);
    if (this.reportKey != null)
      stream.write(this.reportKey, 2);
  }
}
