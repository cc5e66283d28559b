/*
 * Pairs a date key with the order abstracts filed under it, and converts both to and from the Jce
 * binary form. writeTo and readFrom use the same tags, 0 for the key and 1 for the list, so
 * renumbering one method means changing the other to match.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideAdDateInfo extends JceStruct
{
  static ArrayList<AdInsideOrderAbstract> cache_orderAbstractList;
  public ArrayList<AdInsideOrderAbstract> orderAbstractList = null;
  public String dateKey = "";

  public AdInsideAdDateInfo()
  {
  }

  public AdInsideAdDateInfo(String dateKey, ArrayList<AdInsideOrderAbstract> orderAbstractList)
  {
    this.dateKey = dateKey;
    this.orderAbstractList = orderAbstractList;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.dateKey = stream.readString(0, false);
    this.orderAbstractList = ((ArrayList)stream.read(cache_orderAbstractList, 1, false));
  }

  public final void writeTo(JceOutputStream stream)
  {
    // A null field is skipped rather than written, so its tag is simply absent from the output;
    // readFrom reads both tags as not required so that it accepts such output.
    if (this.dateKey != null)
      stream.write(this.dateKey, 0);
    if (this.orderAbstractList != null)
      stream.write(this.orderAbstractList, 1);
  }

  // Prototype values that tell the Jce reader which element types to decode
  static
  {
    cache_orderAbstractList = new ArrayList();
    cache_orderAbstractList.add(new AdInsideOrderAbstract());
  }
}
