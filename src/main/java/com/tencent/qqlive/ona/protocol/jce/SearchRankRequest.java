/*
 * Builds a ranking request from channel and data keys, ad request details, two context flags and
 * recent search keywords, all as optional JCE tags 0 to 6. readFrom and writeTo agree on these tag
 * numbers. The static cache objects are created once at class load, shared by all instances, and
 * act only as decoding templates. writeTo omits every null reference field, so a
 * default-constructed request sends its two empty strings and the two flags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchRankRequest
  extends JceStruct
{
  static AdRequestInfo cache_adRequestInfo;
  static AdSdkRequestInfo cache_sdkRequestInfo;
  static ArrayList<String> cache_searchHistoryKeyWords = new ArrayList();
  public AdRequestInfo adRequestInfo = null;
  public String channdlId = "";
  /**
   * Both flags default to true, and because their tags are optional, a stream without them leaves
   * these values in place.
   */
  public boolean isPageContextEmpty = true;
  public boolean isRefreshContextEmpty = true;
  public AdSdkRequestInfo sdkRequestInfo = null;
  public ArrayList<String> searchHistoryKeyWords = null;
  public String searchDatakey = "";
  
  static
  {
    cache_adRequestInfo = new AdRequestInfo();
    cache_sdkRequestInfo = new AdSdkRequestInfo();
    // The one seeded element marks tag 6 as a list of strings for the reader.
    cache_searchHistoryKeyWords.add("");
  }
  
  public SearchRankRequest() {}
  
  public SearchRankRequest(String channdlId, String searchDatakey, AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo, boolean isPageContextEmpty, boolean isRefreshContextEmpty, ArrayList<String> searchHistoryKeyWords)
  {
    this.channdlId = channdlId;
    this.searchDatakey = searchDatakey;
    this.adRequestInfo = adRequestInfo;
    this.sdkRequestInfo = sdkRequestInfo;
    this.isPageContextEmpty = isPageContextEmpty;
    this.isRefreshContextEmpty = isRefreshContextEmpty;
    this.searchHistoryKeyWords = searchHistoryKeyWords;
  }
  
  public void readFrom(JceInputStream stream)
  {
    // Every tag here is optional: a missing string or struct becomes null, while a missing flag
    // keeps its current value.
    this.channdlId = stream.readString(0, false);
    this.searchDatakey = stream.readString(1, false);
    this.adRequestInfo = ((AdRequestInfo)stream.read(cache_adRequestInfo, 2, false));
    this.sdkRequestInfo = ((AdSdkRequestInfo)stream.read(cache_sdkRequestInfo, 3, false));
    this.isPageContextEmpty = stream.read(this.isPageContextEmpty, 4, false);
    this.isRefreshContextEmpty = stream.read(this.isRefreshContextEmpty, 5, false);
    this.searchHistoryKeyWords = ((ArrayList)stream.read(cache_searchHistoryKeyWords, 6, false));
  }
  
  public void writeTo(JceOutputStream stream)
  {
    if (this.channdlId != null) {
      stream.write(this.channdlId, 0);
    }
    if (this.searchDatakey != null) {
      stream.write(this.searchDatakey, 1);
    }
    if (this.adRequestInfo != null) {
      stream.write(this.adRequestInfo, 2);
    }
    if (this.sdkRequestInfo != null) {
      stream.write(this.sdkRequestInfo, 3);
    }
    // The booleans are primitives and are always written. Only reference fields are skipped when
    // null.
    stream.write(this.isPageContextEmpty, 4);
    stream.write(this.isRefreshContextEmpty, 5);
    if (this.searchHistoryKeyWords != null) {
      stream.write(this.searchHistoryKeyWords, 6);
    }
  }
}
