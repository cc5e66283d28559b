/*
 * Holds an ad type and key, a poster list and two strings for a poster pager, read and written
 * under Jce tags 0 to 4, all optional. Both primitives are always written, and the list and
 * strings only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAGalleryPosterPager extends JceStruct
{
  static ArrayList<Poster> cache_posterList;
  public byte adType;
  public int adKey;
  public String adSerialNumber;
  public String extension;
  public ArrayList<Poster> posterList;

  static
  {
    // The single Poster in this shared list is a type sample for reading tag 2, not data.
    Poster poster = new Poster();
    cache_posterList = new ArrayList();
    cache_posterList.add(poster);
  }

  public ONAGalleryPosterPager()
  {
    this.adType = 0;
    this.adKey = 0;
    this.posterList = null;
    this.extension = "";
    this.adSerialNumber = "";
  }

  public ONAGalleryPosterPager(byte adType, int adKey, ArrayList<Poster> posterList, String extension, String adSerialNumber)
  {
    this.adType = adType;
    this.adKey = adKey;
    this.posterList = posterList;
    this.extension = extension;
    this.adSerialNumber = adSerialNumber;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // Tags start at 0 with adType here, whereas ONAGalleryAdPoster puts adType at tag 1, so the
    // two structs are not interchangeable on the wire.
    this.adType = inputStream.read(this.adType, 0, false);
    this.adKey = inputStream.read(this.adKey, 1, false);
    this.posterList = ((ArrayList)inputStream.read(cache_posterList, 2, false));
    this.extension = inputStream.readString(3, false);
    this.adSerialNumber = inputStream.readString(4, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.adType, 0);
    outputStream.write(this.adKey, 1);
    if (this.posterList != null)
      outputStream.write(this.posterList, 2);
    if (this.extension != null)
      outputStream.write(this.extension, 3);
    if (this.adSerialNumber != null)
      outputStream.write(this.adSerialNumber, 4);
  }
}
