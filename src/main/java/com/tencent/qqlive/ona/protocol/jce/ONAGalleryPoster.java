/*
 * Serialises a gallery of posters with a UI type, optional inserted poster groups and a bottom
 * padding under Jce tags 0 to 3. posterList is the only required tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAGalleryPoster extends JceStruct
{
  static ArrayList<PosterGroup> cache_insertPosterGroup;
  static ArrayList<Poster> cache_posterList;
  public int bottomPadding;
  public ArrayList<PosterGroup> insertPosterGroup;
  public ArrayList<Poster> posterList;
  public byte uiType;

  static
  {
    // The single sample elements tell the reader to build Poster entries for tag 0 and PosterGroup
    // entries for tag 2.
    Poster poster = new Poster();
    cache_posterList = new ArrayList();
    cache_posterList.add(poster);
    PosterGroup group = new PosterGroup();
    cache_insertPosterGroup = new ArrayList();
    cache_insertPosterGroup.add(group);
  }

  public ONAGalleryPoster()
  {
    this.posterList = null;
    this.uiType = 0;
    this.insertPosterGroup = null;
    this.bottomPadding = 0;
  }

  public ONAGalleryPoster(ArrayList<Poster> posterList, byte uiType, ArrayList<PosterGroup> insertPosterGroup, int bottomPadding)
  {
    this.posterList = posterList;
    this.uiType = uiType;
    this.insertPosterGroup = insertPosterGroup;
    this.bottomPadding = bottomPadding;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // A stream without tag 0 fails here; the later tags are optional and keep their defaults or
    // become null when absent.
    this.posterList = ((ArrayList)inputStream.read(cache_posterList, 0, true));
    this.uiType = inputStream.read(this.uiType, 1, false);
    this.insertPosterGroup = ((ArrayList)inputStream.read(cache_insertPosterGroup, 2, false));
    this.bottomPadding = inputStream.read(this.bottomPadding, 3, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // posterList is written without a null check to match its required read, so it must be
    // non-null before writeTo; the default constructor leaves it null.
    outputStream.write(this.posterList, 0);
    outputStream.write(this.uiType, 1);
    if (this.insertPosterGroup != null)
      outputStream.write(this.insertPosterGroup, 2);
    outputStream.write(this.bottomPadding, 3);
  }
}
