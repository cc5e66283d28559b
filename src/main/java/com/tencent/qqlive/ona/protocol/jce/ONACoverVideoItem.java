/*
 * Pairs a poster with an optional action and report strings, encoded as JCE tags 0 to 3. readFrom
 * decodes them in tag order with only the poster required. writeTo always emits the poster and
 * writes each of the other three only when it is not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONACoverVideoItem extends JceStruct
{
  /**
   * Shared Poster and Action templates used by stream.read to pick the struct types at tags 1 and
   * 0; one static instance of each serves all objects.
   */
  static Action cache_action;
  static Poster cache_poster;
  public Action action = null;
  public Poster poster = null;
  public String reportKey = "";
  public String reportParams = "";

  static
  {
    cache_poster = new Poster();
    cache_action = new Action();
  }

  public ONACoverVideoItem()
  {
  }

  public ONACoverVideoItem(Poster poster, Action action, String reportKey, String reportParams)
  {
    this.poster = poster;
    this.action = action;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream stream)
  {
    this.poster = ((Poster)stream.read(cache_poster, 0, true));
    this.action = ((Action)stream.read(cache_action, 1, false));
    this.reportKey = stream.readString(2, false);
    this.reportParams = stream.readString(3, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // Example: with action null and both report strings left at their empty defaults, tags 0, 2
    // and 3 are written.
    stream.write(this.poster, 0);
    if (this.action != null)
      stream.write(this.action, 1);
    if (this.reportKey != null)
      stream.write(this.reportKey, 2);
    if (this.reportParams != null)
      stream.write(this.reportParams, 3);
  }
}
