/*
 * Carries a ranking result as JCE tags 0 to 9: an error code plus optional rank items, group
 * title, timestamp, ad poster and title, rank navigation entries with their selected color,
 * template lines and hot words. Only errCode at tag 0 is required. readFrom leaves each missing
 * optional field null, and writeTo skips null fields, so a read followed by a write keeps just the
 * tags that were present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchRankResponse
  extends JceStruct
{
  static Poster cache_adPoster;
  static AdTitleInfo cache_adTitleInfo;
  static ArrayList<TempletLine> cache_data;
  static ArrayList<IconTagText> cache_hotWordInfo;
  static ArrayList<KVItem> cache_rankNavList;
  static ArrayList<RankItem> cache_itemList = new ArrayList();
  public Poster adPoster = null;
  public AdTitleInfo adTitleInfo = null;
  public ArrayList<TempletLine> data = null;
  public int errCode = 0;
  public String groupTitle = "";
  public ArrayList<IconTagText> hotWordInfo = null;
  public ArrayList<RankItem> itemList = null;
  public ArrayList<KVItem> rankNavList = null;
  public String rankNavSelectColor = "";
  public String timeStamp = "";
  
  static
  {
    // The static block gives each list template one blank element and creates the struct
    // templates. These shared objects only guide decoding of the matching tags.
    cache_itemList.add(new RankItem());
    cache_adPoster = new Poster();
    cache_rankNavList = new ArrayList();
    cache_rankNavList.add(new KVItem());
    cache_adTitleInfo = new AdTitleInfo();
    cache_data = new ArrayList();
    cache_data.add(new TempletLine());
    cache_hotWordInfo = new ArrayList();
    cache_hotWordInfo.add(new IconTagText());
  }
  
  public SearchRankResponse() {}
  
  public SearchRankResponse(int errCode, ArrayList<RankItem> itemList, String groupTitle, String timeStamp, Poster adPoster, ArrayList<KVItem> rankNavList, AdTitleInfo adTitleInfo, ArrayList<TempletLine> data, ArrayList<IconTagText> hotWordInfo, String rankNavSelectColor)
  {
    this.errCode = errCode;
    this.itemList = itemList;
    this.groupTitle = groupTitle;
    this.timeStamp = timeStamp;
    this.adPoster = adPoster;
    this.rankNavList = rankNavList;
    this.adTitleInfo = adTitleInfo;
    this.data = data;
    this.hotWordInfo = hotWordInfo;
    this.rankNavSelectColor = rankNavSelectColor;
  }
  
  public void readFrom(JceInputStream stream)
  {
    // A missing errCode makes the read fail, since tag 0 is required.
    this.errCode = stream.read(this.errCode, 0, true);
    // Tags 1 to 9 are optional, and any that are absent leave the matching field null rather than
    // at its declared default.
    this.itemList = ((ArrayList)stream.read(cache_itemList, 1, false));
    this.groupTitle = stream.readString(2, false);
    this.timeStamp = stream.readString(3, false);
    this.adPoster = ((Poster)stream.read(cache_adPoster, 4, false));
    this.rankNavList = ((ArrayList)stream.read(cache_rankNavList, 5, false));
    this.adTitleInfo = ((AdTitleInfo)stream.read(cache_adTitleInfo, 6, false));
    this.data = ((ArrayList)stream.read(cache_data, 7, false));
    this.hotWordInfo = ((ArrayList)stream.read(cache_hotWordInfo, 8, false));
    this.rankNavSelectColor = stream.readString(9, false);
  }
  
  public void writeTo(JceOutputStream stream)
  {
    // errCode is a primitive and is always written first. Each later tag is written only when its
    // field is non-null. For example, a response built with only errCode and itemList, and null
    // elsewhere, produces just tags 0 and 1.
    stream.write(this.errCode, 0);
    if (this.itemList != null) {
      stream.write(this.itemList, 1);
    }
    if (this.groupTitle != null) {
      stream.write(this.groupTitle, 2);
    }
    if (this.timeStamp != null) {
      stream.write(this.timeStamp, 3);
    }
    if (this.adPoster != null) {
      stream.write(this.adPoster, 4);
    }
    if (this.rankNavList != null) {
      stream.write(this.rankNavList, 5);
    }
    if (this.adTitleInfo != null) {
      stream.write(this.adTitleInfo, 6);
    }
    if (this.data != null) {
      stream.write(this.data, 7);
    }
    if (this.hotWordInfo != null) {
      stream.write(this.hotWordInfo, 8);
    }
    if (this.rankNavSelectColor != null) {
      stream.write(this.rankNavSelectColor, 9);
    }
  }
}
