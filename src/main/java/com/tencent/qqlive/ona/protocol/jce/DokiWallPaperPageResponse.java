/*
 * Holds one page of wallpaper results on JCE tags 0 to 9. The error code, TempletLine rows, paging
 * context and more-pages flag are required on read and written unconditionally. Tags 4 to 9
 * (postDataKey, title, dokiId, head info and two report strings) are optional and skipped when
 * null. Two static templates tell the reader how to decode the row list and the head-info struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiWallPaperPageResponse extends JceStruct
{
  /**
   * Template list with one TempletLine, so the reader knows the element type of tag 1.
   */
  static ArrayList<TempletLine> cache_uiData;
  /**
   * Template struct used to decode the optional tag 7.
   */
  static WallPaperHeadInfo cache_wallPaperHeadInfo;
  public String dokiId = "";
  public int errCode = 0;
  /**
   * Because tag 3 is required, readFrom either replaces this default from the stream or fails.
   */
  public boolean hasNextPage = true;
  public String pageContext = "";
  public String postDataKey = "";
  public String reportKey = "";
  public String reportParams = "";
  public String title = "";
  public ArrayList<TempletLine> uiData = null;
  public WallPaperHeadInfo wallPaperHeadInfo = null;

  static
  {
    cache_uiData = new ArrayList();
    TempletLine templetLine = new TempletLine();
    cache_uiData.add(templetLine);
    cache_wallPaperHeadInfo = new WallPaperHeadInfo();
  }

  public DokiWallPaperPageResponse()
  {
  }

  public DokiWallPaperPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String postDataKey, String title, String dokiId, WallPaperHeadInfo wallPaperHeadInfo, String reportKey, String reportParams)
  {
    this.errCode = errCode;
    this.uiData = uiData;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
    this.postDataKey = postDataKey;
    this.title = title;
    this.dokiId = dokiId;
    this.wallPaperHeadInfo = wallPaperHeadInfo;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  @Override
  public void readFrom(JceInputStream inputStream)
  {
    // Tags 0 to 3 are read as required, so a stream missing any of them makes readFrom fail
    // instead of keeping the defaults.
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.uiData = ((ArrayList)inputStream.read(cache_uiData, 1, true));
    this.pageContext = inputStream.readString(2, true);
    this.hasNextPage = inputStream.read(this.hasNextPage, 3, true);
    this.postDataKey = inputStream.readString(4, false);
    this.title = inputStream.readString(5, false);
    this.dokiId = inputStream.readString(6, false);
    this.wallPaperHeadInfo = ((WallPaperHeadInfo)inputStream.read(cache_wallPaperHeadInfo, 7, false));
    this.reportKey = inputStream.readString(8, false);
    this.reportParams = inputStream.readString(9, false);
  }

  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    // The four required tags are written without null checks, so uiData and pageContext must be
    // non-null before writeTo for the output to be readable by readFrom.
    outputStream.write(this.errCode, 0);
    outputStream.write(this.uiData, 1);
    outputStream.write(this.pageContext, 2);
    outputStream.write(this.hasNextPage, 3);
    // From here on, each optional field is written only when non-null, in ascending tag order to
    // match readFrom.
    if (this.postDataKey != null)
      outputStream.write(this.postDataKey, 4);
    if (this.title != null)
      outputStream.write(this.title, 5);
    if (this.dokiId != null)
      outputStream.write(this.dokiId, 6);
    if (this.wallPaperHeadInfo != null)
      outputStream.write(this.wallPaperHeadInfo, 7);
    if (this.reportKey != null)
      outputStream.write(this.reportKey, 8);
    if (this.reportParams != null)
      outputStream.write(this.reportParams, 9);
  }
}
