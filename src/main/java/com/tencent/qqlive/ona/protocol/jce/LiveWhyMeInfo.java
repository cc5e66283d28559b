/*
 * JCE struct using tags 1 to 7, with no field at tag 0. writeTo skips null String, list and struct
 * fields, and readFrom treats every tag as optional. The static cache_actors list holds one
 * ActorInfo so the decoder knows the element type of tag 4, and cache_poster does the same for tag
 * 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveWhyMeInfo extends JceStruct
{
  public String vid = "";

  public long zanNum = 0L;

  public String dataKey = "";

  public ArrayList<ActorInfo> actors = null;

  public Poster poster = null;

  public String title = "";

  public boolean isPraiseOpen = true;
  static ArrayList<ActorInfo> cache_actors;
  static Poster cache_poster;

  static
  {
    cache_actors = new ArrayList();
    ActorInfo actorInfo = new ActorInfo();
    cache_actors.add(actorInfo);

    cache_poster = new Poster();
  }

  public LiveWhyMeInfo()
  {
  }

  public LiveWhyMeInfo(String vid, long zanNum, String dataKey, ArrayList<ActorInfo> actors, Poster poster, String title, boolean isPraiseOpen)
  {
    this.vid = vid;
    this.zanNum = zanNum;
    this.dataKey = dataKey;
    this.actors = actors;
    this.poster = poster;
    this.title = title;
    this.isPraiseOpen = isPraiseOpen;
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.vid != null) {
      stream.write(this.vid, 1);
    }
    stream.write(this.zanNum, 2);
    if (this.dataKey != null) {
      stream.write(this.dataKey, 3);
    }
    if (this.actors != null) {
      stream.write(this.actors, 4);
    }
    if (this.poster != null) {
      stream.write(this.poster, 5);
    }
    if (this.title != null) {
      stream.write(this.title, 6);
    }
    stream.write(this.isPraiseOpen, 7);
  }

  /**
   * Every read is optional; zanNum keeps its current value when tag 2 is absent, and isPraiseOpen
   * stays true on a fresh instance when tag 7 is absent.
   */
  public void readFrom(JceInputStream stream)
  {
    this.vid = stream.readString(1, false);

    this.zanNum = stream.read(this.zanNum, 2, false);

    this.dataKey = stream.readString(3, false);

    this.actors = ((ArrayList)stream.read(cache_actors, 4, false));

    this.poster = ((Poster)stream.read(cache_poster, 5, false));

    this.title = stream.readString(6, false);

    this.isPraiseOpen = stream.read(this.isPraiseOpen, 7, false);
  }
}
