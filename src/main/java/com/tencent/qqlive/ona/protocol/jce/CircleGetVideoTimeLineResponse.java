/*
 * Decodes and encodes a video timeline response: errCode, a list of PrimaryFeedList entries, a
 * hasNextPage flag and a paging context, under JCE tags 0 to 3. readFrom uses the static
 * cache_resultList as the element template for the list. writeTo skips the list and the context
 * when they are null but always writes errCode and the flag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetVideoTimeLineResponse extends JceStruct
{
  /**
   * Static prototype holding one PrimaryFeedList, so the decoder knows the element type of the
   * list.
   */
  static ArrayList<PrimaryFeedList> cache_resultList;
  public int errCode;
  public boolean hasNextPage;
  public String pageContext;
  public ArrayList<PrimaryFeedList> resultList;
  
  static
  {
    cache_resultList = new ArrayList();
    cache_resultList.add(new PrimaryFeedList());
  }
  
  public CircleGetVideoTimeLineResponse()
  {
    this.errCode = 0;
    this.resultList = null;
    this.hasNextPage = true;
    this.pageContext = "";
  }
  
  public CircleGetVideoTimeLineResponse(int errCode, ArrayList<PrimaryFeedList> resultList, boolean hasNextPage, String pageContext)
  {
    this.errCode = 0;
    this.resultList = null;
    this.hasNextPage = true;
    this.pageContext = "";
    this.errCode = errCode;
    this.resultList = resultList;
    this.hasNextPage = hasNextPage;
    this.pageContext = pageContext;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.resultList = ((ArrayList)stream.read(cache_resultList, 1, false));
    // Here the flag sits at tag 2, ahead of the context at tag 3, unlike the select list response,
    // so tag numbers must be copied class by class.
    this.hasNextPage = stream.read(this.hasNextPage, 2, false);
    this.pageContext = stream.readString(3, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.resultList != null) {
      stream.write(this.resultList, 1);
    }
    stream.write(this.hasNextPage, 2);
    if (this.pageContext != null) {
      stream.write(this.pageContext, 3);
    }
  }
}
