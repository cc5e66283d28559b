/*
 * Wraps a single list of action bar entries, decoded from and encoded to JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONACommunityEntrance extends JceStruct
{
  /**
   * The one ActionBarInfo placed in this shared list tells stream.read which element type to build
   * for tag 0.
   */
  static ArrayList<ActionBarInfo> cache_items = new ArrayList();
  public ArrayList<ActionBarInfo> items = null;

  static
  {
    ActionBarInfo info = new ActionBarInfo();
    cache_items.add(info);
  }

  public ONACommunityEntrance()
  {
  }

  public ONACommunityEntrance(ArrayList<ActionBarInfo> items)
  {
    this.items = items;
  }

  public void readFrom(JceInputStream stream)
  {
    this.items = ((ArrayList)stream.read(cache_items, 0, true));
  }

  public void writeTo(JceOutputStream stream)
  {
    // Written without a null check; readFrom treats tag 0 as required.
    stream.write(this.items, 0);
  }
}
