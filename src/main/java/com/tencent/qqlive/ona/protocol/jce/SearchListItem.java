/*
 * Pairs a poster with a UI type code for one search list entry and maps them to JCE tags 0
 * (required) and 1 (optional).
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchListItem
  extends JceStruct
{
  static Poster cache_poster = new Poster();
  public Poster poster = null;
  public int uiType = 0;
  
  public SearchListItem() {}
  
  public SearchListItem(Poster poster, int uiType)
  {
    this.poster = poster;
    this.uiType = uiType;
  }
  
  public void readFrom(JceInputStream stream)
  {
    this.poster = ((Poster)stream.read(cache_poster, 0, true));
    // If tag 1 is absent, uiType keeps its current value, which is 0 for a freshly built object.
    this.uiType = stream.read(this.uiType, 1, false);
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.poster, 0);
    stream.write(this.uiType, 1);
  }
}
