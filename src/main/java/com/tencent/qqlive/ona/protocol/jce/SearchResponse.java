/*
 * Carries a page of search results as JCE tags 0 to 10. These hold an error code, a template-line
 * UI list and a secondary UI list, a video filter, paging context and session strings, a
 * has-next-page flag, report and match strings, promotion info and a jump page. Only tag 0 is
 * required. The static cache fields are created once, shared by all instances, and passed to the
 * stream as templates for decoding tags 1, 2, 8, 9 and 10.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchResponse
  extends JceStruct
{
  static QueryJumpPage cache_jumpPage;
  static PromotionEventInfo cache_promotionEventInfo;
  static VideoFilter cache_filter;
  static ArrayList<TempletLine> cache_subUIData;
  static ArrayList<TempletLine> cache_uiData = new ArrayList();
  public int errCode = 0;
  public VideoFilter filter = null;
  public boolean isHaveNextPage = true;
  public QueryJumpPage jumpPage = null;
  public String matchResult = "";
  public String pageContext = "";
  public String reportParams = "";
  public String searchSession = "";
  public ArrayList<TempletLine> subUIData = null;
  public ArrayList<TempletLine> uiData = null;
  public PromotionEventInfo promotionEventInfo = null;
  
  static
  {
    // Both TempletLine lists get one blank element so that the reader knows each list's element
    // type.
    cache_uiData.add(new TempletLine());
    cache_filter = new VideoFilter();
    cache_subUIData = new ArrayList();
    cache_subUIData.add(new TempletLine());
    cache_promotionEventInfo = new PromotionEventInfo();
    cache_jumpPage = new QueryJumpPage();
  }
  
  public SearchResponse() {}
  
  public SearchResponse(int errCode, ArrayList<TempletLine> uiData, VideoFilter filter, String pageContext, String searchSession, boolean isHaveNextPage, String reportParams, String matchResult, ArrayList<TempletLine> subUIData, PromotionEventInfo promotionEventInfo, QueryJumpPage jumpPage)
  {
    this.errCode = errCode;
    this.uiData = uiData;
    this.filter = filter;
    this.pageContext = pageContext;
    this.searchSession = searchSession;
    this.isHaveNextPage = isHaveNextPage;
    this.reportParams = reportParams;
    this.matchResult = matchResult;
    this.subUIData = subUIData;
    this.promotionEventInfo = promotionEventInfo;
    this.jumpPage = jumpPage;
  }
  
  public void readFrom(JceInputStream stream)
  {
    // errCode at tag 0 is required. The other tags are optional, and any missing reference field
    // becomes null.
    this.errCode = stream.read(this.errCode, 0, true);
    this.uiData = ((ArrayList)stream.read(cache_uiData, 1, false));
    this.filter = ((VideoFilter)stream.read(cache_filter, 2, false));
    this.pageContext = stream.readString(3, false);
    this.searchSession = stream.readString(4, false);
    // When tag 5 is absent, isHaveNextPage keeps its current value, which is true for a new
    // object. Only an explicit false in the stream turns it off.
    this.isHaveNextPage = stream.read(this.isHaveNextPage, 5, false);
    this.reportParams = stream.readString(6, false);
    this.matchResult = stream.readString(7, false);
    this.subUIData = ((ArrayList)stream.read(cache_subUIData, 8, false));
    this.promotionEventInfo = ((PromotionEventInfo)stream.read(cache_promotionEventInfo, 9, false));
    this.jumpPage = ((QueryJumpPage)stream.read(cache_jumpPage, 10, false));
  }
  
  public void writeTo(JceOutputStream stream)
  {
    // errCode and isHaveNextPage are primitives and are always written. Every other field is
    // written only if it is non-null.
    stream.write(this.errCode, 0);
    if (this.uiData != null) {
      stream.write(this.uiData, 1);
    }
    if (this.filter != null) {
      stream.write(this.filter, 2);
    }
    if (this.pageContext != null) {
      stream.write(this.pageContext, 3);
    }
    if (this.searchSession != null) {
      stream.write(this.searchSession, 4);
    }
    stream.write(this.isHaveNextPage, 5);
    if (this.reportParams != null) {
      stream.write(this.reportParams, 6);
    }
    if (this.matchResult != null) {
      stream.write(this.matchResult, 7);
    }
    if (this.subUIData != null) {
      stream.write(this.subUIData, 8);
    }
    if (this.promotionEventInfo != null) {
      stream.write(this.promotionEventInfo, 9);
    }
    // Tag 10 is written last. Every tag number here matches the one readFrom uses for the same
    // field.
    if (this.jumpPage != null) {
      stream.write(this.jumpPage, 10);
    }
  }
}
