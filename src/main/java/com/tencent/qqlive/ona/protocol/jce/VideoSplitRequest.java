/*
 * Carries a request to cut a segment from a video as a JCE struct. writeTo emits each field under
 * a fixed numeric tag from 0 to 13, and readFrom reads the same tags back, so the two methods must
 * stay paired tag for tag. When reading, tags 0 to 2 are required and the rest are optional. Null
 * reference fields are not written at all. The static cache_graffiti map is shared by every
 * instance and is only handed to readFrom as a type template for the tag 4 map.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VideoSplitRequest extends JceStruct
{
  public String vid = "";
  public int startMs = 0;
  public int endMs = 0;
  public int defn = 0;
  public Map<String, VideoGraffity> graffiti = null;
  public String script = "";
  public String cid = "";
  public String pid = "";
  public String zid = "";
  public String columnId = "";
  public String title = "";
  public String subtitle = "";
  public String miniVid = "";
  public int splitType = 0;

  /**
   * Shared, class-level prototype that readFrom passes to the stream so it knows the key and value
   * types of the graffiti map; it never holds this instance's data.
   */
  static Map<String, VideoGraffity> cache_graffiti;

  static
  {
    // Gets one entry with an empty key and a blank VideoGraffity, so the stream has a sample key
    // and value to take the map's types from.
    cache_graffiti = new HashMap();
    VideoGraffity graffity = new VideoGraffity();
    cache_graffiti.put("", graffity);
  }

  public VideoSplitRequest()
  {
  }

  /**
   * Stores every argument by reference as given, including null; any null reference field is then
   * left out by writeTo.
   */
  public VideoSplitRequest(String vid, int startMs, int endMs, int defn, Map<String, VideoGraffity> graffiti, String script, String cid, String pid, String zid, String columnId, String title, String subtitle, String miniVid, int splitType)
  {
    this.vid = vid;
    this.startMs = startMs;
    this.endMs = endMs;
    this.defn = defn;
    this.graffiti = graffiti;
    this.script = script;
    this.cid = cid;
    this.pid = pid;
    this.zid = zid;
    this.columnId = columnId;
    this.title = title;
    this.subtitle = subtitle;
    this.miniVid = miniVid;
    this.splitType = splitType;
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // vid, startMs and endMs are written without checks because readFrom marks tags 0 to 2 as
    // required; defn and splitType are also always written even though they are read as optional.
    stream.write(this.vid, 0);
    stream.write(this.startMs, 1);
    stream.write(this.endMs, 2);
    stream.write(this.defn, 3);
    // Each reference field from tag 4 onward is written only when non-null, so a null leaves its
    // tag absent from the stream.
    if (null != this.graffiti)
      stream.write(this.graffiti, 4);
    if (null != this.script)
      stream.write(this.script, 5);
    if (null != this.cid)
      stream.write(this.cid, 6);
    if (null != this.pid)
      stream.write(this.pid, 7);
    if (null != this.zid)
      stream.write(this.zid, 8);
    if (null != this.columnId)
      stream.write(this.columnId, 9);
    if (null != this.title)
      stream.write(this.title, 10);
    if (null != this.subtitle)
      stream.write(this.subtitle, 11);
    if (null != this.miniVid)
      stream.write(this.miniVid, 12);
    stream.write(this.splitType, 13);
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.vid = stream.readString(0, true);
    // Each int read passes the field's current value as the fallback, so for a fresh instance a
    // missing tag 13 leaves splitType at 0.
    this.startMs = stream.read(this.startMs, 1, true);
    this.endMs = stream.read(this.endMs, 2, true);
    this.defn = stream.read(this.defn, 3, false);
    // The decoded map replaces the field outright; cache_graffiti only supplies the map's types.
    this.graffiti = ((Map)stream.read(cache_graffiti, 4, false));
    this.script = stream.readString(5, false);
    this.cid = stream.readString(6, false);
    this.pid = stream.readString(7, false);
    this.zid = stream.readString(8, false);
    this.columnId = stream.readString(9, false);
    this.title = stream.readString(10, false);
    this.subtitle = stream.readString(11, false);
    this.miniVid = stream.readString(12, false);
    this.splitType = stream.read(this.splitType, 13, false);
  }
}
