/*
 * Describes an ad gallery: a UI type, ad type and key, a poster list, extension and serial
 * strings, inserted poster groups, a focus-info struct and a bottom padding. readFrom and writeTo
 * walk tags 0 through 8 in the same order. Every tag is optional on read. Primitives are always
 * written, and reference fields only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAGalleryAdPoster extends JceStruct
{
  /**
   * Prototype objects and sample lists used only to tell the reader which types to build; each
   * list holds one element for that purpose.
   */
  static AdFocusInfo cache_focusInfo;
  static ArrayList<PosterGroup> cache_insertPosterGroup;
  static ArrayList<Poster> cache_posterList;
  public byte adType;
  public int adKey;
  public String adSerialNumber;
  public int bottomPadding;
  public String extension;
  public AdFocusInfo focusInfo;
  public ArrayList<PosterGroup> insertPosterGroup;
  public ArrayList<Poster> posterList;
  public byte uiType;

  static
  {
    Poster poster = new Poster();
    cache_posterList = new ArrayList();
    cache_posterList.add(poster);
    PosterGroup group = new PosterGroup();
    cache_insertPosterGroup = new ArrayList();
    cache_insertPosterGroup.add(group);
    cache_focusInfo = new AdFocusInfo();
  }

  public ONAGalleryAdPoster()
  {
    this.uiType = 0;
    this.adType = 0;
    this.adKey = 0;
    this.posterList = null;
    this.extension = "";
    this.adSerialNumber = "";
    this.insertPosterGroup = null;
    this.focusInfo = null;
    this.bottomPadding = 0;
  }

  public ONAGalleryAdPoster(byte uiType, byte adType, int adKey, ArrayList<Poster> posterList, String extension, String adSerialNumber, ArrayList<PosterGroup> insertPosterGroup, AdFocusInfo focusInfo, int bottomPadding)
  {
    this.uiType = uiType;
    this.adType = adType;
    this.adKey = adKey;
    this.posterList = posterList;
    this.extension = extension;
    this.adSerialNumber = adSerialNumber;
    this.insertPosterGroup = insertPosterGroup;
    this.focusInfo = focusInfo;
    this.bottomPadding = bottomPadding;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // Each primitive read passes the field itself as the default, so a missing tag keeps the
    // existing value, which is 0 after the default constructor.
    this.uiType = inputStream.read(this.uiType, 0, false);
    this.adType = inputStream.read(this.adType, 1, false);
    this.adKey = inputStream.read(this.adKey, 2, false);
    // The reader returns a generic object built from the sample list, so these casts yield Poster
    // entries at tag 3 and PosterGroup entries at tag 6.
    this.posterList = ((ArrayList)inputStream.read(cache_posterList, 3, false));
    this.extension = inputStream.readString(4, false);
    this.adSerialNumber = inputStream.readString(5, false);
    this.insertPosterGroup = ((ArrayList)inputStream.read(cache_insertPosterGroup, 6, false));
    this.focusInfo = ((AdFocusInfo)inputStream.read(cache_focusInfo, 7, false));
    this.bottomPadding = inputStream.read(this.bottomPadding, 8, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // uiType, adType, adKey and bottomPadding go out on every write even when 0, so the peer
    // always sees tags 0, 1, 2 and 8.
    outputStream.write(this.uiType, 0);
    outputStream.write(this.adType, 1);
    outputStream.write(this.adKey, 2);
    if (this.posterList != null)
      outputStream.write(this.posterList, 3);
    if (this.extension != null)
      outputStream.write(this.extension, 4);
    if (this.adSerialNumber != null)
      outputStream.write(this.adSerialNumber, 5);
    if (this.insertPosterGroup != null)
      outputStream.write(this.insertPosterGroup, 6);
    if (this.focusInfo != null)
      outputStream.write(this.focusInfo, 7);
    outputStream.write(this.bottomPadding, 8);
  }
}
