/*
 * Encodes and decodes a video select list response in JCE tagged form: errCode, a list of
 * TempletLine rows, a map from string keys to CoverDataList, a paging context and a hasNextPage
 * flag. The static caches act as type templates that readFrom passes to the stream so it can
 * rebuild the list and the map. writeTo writes the same tags in order and skips null references.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CircleGetVideoSelectListResponse
  extends JceStruct
{
  static Map<String, CoverDataList> cache_coverDataMap;
  static ArrayList<TempletLine> cache_uiData;
  public Map<String, CoverDataList> coverDataMap;
  public int errCode;
  public boolean hasNextPage;
  public String pageContext;
  public ArrayList<TempletLine> uiData;
  
  static
  {
    cache_uiData = new ArrayList();
    cache_uiData.add(new TempletLine());
    // This single entry serves only to show the decoder that tag 2 holds a map with String keys
    // and CoverDataList values.
    cache_coverDataMap = new HashMap();
    cache_coverDataMap.put("", new CoverDataList());
  }
  
  public CircleGetVideoSelectListResponse()
  {
    this.errCode = 0;
    this.uiData = null;
    this.coverDataMap = null;
    this.pageContext = "";
    this.hasNextPage = true;
  }
  
  public CircleGetVideoSelectListResponse(int errCode, ArrayList<TempletLine> uiData, Map<String, CoverDataList> coverDataMap, String pageContext, boolean hasNextPage)
  {
    this.errCode = 0;
    this.uiData = null;
    this.coverDataMap = null;
    this.pageContext = "";
    this.hasNextPage = true;
    this.errCode = errCode;
    this.uiData = uiData;
    this.coverDataMap = coverDataMap;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    // Only errCode is required, so decoding fails when tag 0 is missing; every other tag may be
    // absent.
    this.errCode = stream.read(this.errCode, 0, true);
    this.uiData = ((ArrayList)stream.read(cache_uiData, 1, false));
    this.coverDataMap = ((Map)stream.read(cache_coverDataMap, 2, false));
    this.pageContext = stream.readString(3, false);
    this.hasNextPage = stream.read(this.hasNextPage, 4, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.uiData != null) {
      stream.write(this.uiData, 1);
    }
    if (this.coverDataMap != null) {
      stream.write(this.coverDataMap, 2);
    }
    if (this.pageContext != null) {
      stream.write(this.pageContext, 3);
    }
    stream.write(this.hasNextPage, 4);
  }
}
