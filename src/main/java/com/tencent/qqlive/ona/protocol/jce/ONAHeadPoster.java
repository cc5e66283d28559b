/*
 * Combines a required poster with an optional ActorInfo and an optional VRSSItem, read and written
 * under Jce tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAHeadPoster extends JceStruct
{
  /**
   * cache_actor is set in its declaration and the other two prototypes in the static block; all
   * three only tell the reader which struct types to build.
   */
  static ActorInfo cache_actor = new ActorInfo();
  static Poster cache_poster;
  static VRSSItem cache_rssItem;
  public ActorInfo actor;
  public Poster poster;
  public VRSSItem rssItem;

  static
  {
    cache_poster = new Poster();
    cache_rssItem = new VRSSItem();
  }

  public ONAHeadPoster()
  {
    this.poster = null;
    this.actor = null;
    this.rssItem = null;
  }

  public ONAHeadPoster(Poster poster, ActorInfo actor, VRSSItem rssItem)
  {
    this.poster = poster;
    this.actor = actor;
    this.rssItem = rssItem;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // Only tag 0 is required; a stream missing actor or rssItem leaves them null.
    this.poster = ((Poster)inputStream.read(cache_poster, 0, true));
    this.actor = ((ActorInfo)inputStream.read(cache_actor, 1, false));
    this.rssItem = ((VRSSItem)inputStream.read(cache_rssItem, 2, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // poster goes out unconditionally and must be set; the other two are written only when
    // non-null.
    outputStream.write(this.poster, 0);
    if (this.actor != null)
      outputStream.write(this.actor, 1);
    if (this.rssItem != null)
      outputStream.write(this.rssItem, 2);
  }
}
