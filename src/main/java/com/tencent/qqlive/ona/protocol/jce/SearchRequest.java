/*
 * Describes a search query as JCE tags 0 to 9: keyword, channel, filter value, paging context,
 * session, extension string, a correction flag, data key and ad request details. The keyword at
 * tag 0 is the only required tag. The static ad templates are created once at class load, shared
 * by all instances, and only tell the reader which struct types tags 8 and 9 hold.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchRequest
  extends JceStruct
{
  static AdRequestInfo cache_adRequestInfo;
  static AdSdkRequestInfo cache_sdkRequestInfo;
  public AdRequestInfo adRequestInfo = null;
  public String channelId = "";
  public String expansion = "";
  public String filterValue = "";
  /**
   * Defaults to true, and readFrom keeps the current value when tag 6 is missing, so a fresh
   * object that reads a stream without tag 6 ends up with true.
   */
  public boolean isNeedCorrect = true;
  public String keyWord = "";
  public String pageContext = "";
  public AdSdkRequestInfo sdkRequestInfo = null;
  public String searchDatakey = "";
  public String searchSession = "";
  
  static
  {
    cache_adRequestInfo = new AdRequestInfo();
    cache_sdkRequestInfo = new AdSdkRequestInfo();
  }
  
  public SearchRequest() {}
  
  public SearchRequest(String keyWord, String channelId, String filterValue, String pageContext, String searchSession, String expansion, boolean isNeedCorrect, String searchDatakey, AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo)
  {
    this.keyWord = keyWord;
    this.channelId = channelId;
    this.filterValue = filterValue;
    this.pageContext = pageContext;
    this.searchSession = searchSession;
    this.expansion = expansion;
    this.isNeedCorrect = isNeedCorrect;
    this.searchDatakey = searchDatakey;
    this.adRequestInfo = adRequestInfo;
    this.sdkRequestInfo = sdkRequestInfo;
  }
  
  public void readFrom(JceInputStream stream)
  {
    // Reading fails if tag 0 is absent. The optional string tags 1 to 5 and 7 become null when
    // missing.
    this.keyWord = stream.readString(0, true);
    this.channelId = stream.readString(1, false);
    this.filterValue = stream.readString(2, false);
    this.pageContext = stream.readString(3, false);
    this.searchSession = stream.readString(4, false);
    this.expansion = stream.readString(5, false);
    // Passing the current value means an absent tag 6 changes nothing, unlike the string tags
    // around it.
    this.isNeedCorrect = stream.read(this.isNeedCorrect, 6, false);
    this.searchDatakey = stream.readString(7, false);
    this.adRequestInfo = ((AdRequestInfo)stream.read(cache_adRequestInfo, 8, false));
    this.sdkRequestInfo = ((AdSdkRequestInfo)stream.read(cache_sdkRequestInfo, 9, false));
  }
  
  public void writeTo(JceOutputStream stream)
  {
    // keyWord is written unguarded because tag 0 is required. The remaining reference fields are
    // skipped when null, so the reader sees them as absent.
    stream.write(this.keyWord, 0);
    if (this.channelId != null) {
      stream.write(this.channelId, 1);
    }
    if (this.filterValue != null) {
      stream.write(this.filterValue, 2);
    }
    if (this.pageContext != null) {
      stream.write(this.pageContext, 3);
    }
    if (this.searchSession != null) {
      stream.write(this.searchSession, 4);
    }
    if (this.expansion != null) {
      stream.write(this.expansion, 5);
    }
    // The flag is a primitive and is always written, so tag 6 is present in every encoded request.
    stream.write(this.isNeedCorrect, 6);
    if (this.searchDatakey != null) {
      stream.write(this.searchDatakey, 7);
    }
    if (this.adRequestInfo != null) {
      stream.write(this.adRequestInfo, 8);
    }
    if (this.sdkRequestInfo != null) {
      stream.write(this.sdkRequestInfo, 9);
    }
  }
}
