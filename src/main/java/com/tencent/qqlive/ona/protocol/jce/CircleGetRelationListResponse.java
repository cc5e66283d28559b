/*
 * Response with a page of relation user entries, coded as a JCE struct. Unlike the other response
 * lists here, vecUserList at tag 1 is both read as required and written without a null check, so
 * it belongs to the struct's required contract along with errCode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetRelationListResponse extends JceStruct
{
  /**
   * Holds one blank RelationUserInfo so the stream knows the element type when it decodes tag 1.
   */
  static ArrayList<RelationUserInfo> cache_vecUserList = new ArrayList();
  public boolean hasNextPage = true;
  public int errCode = 0;
  public String pageContext = "";
  public ArrayList<RelationUserInfo> vecUserList = null;

  static
  {
    RelationUserInfo info = new RelationUserInfo();
    cache_vecUserList.add(info);
  }

  public CircleGetRelationListResponse()
  {
  }

  public CircleGetRelationListResponse(int errCode, ArrayList<RelationUserInfo> vecUserList, boolean hasNextPage, String pageContext)
  {
    this.errCode = errCode;
    this.vecUserList = vecUserList;
    this.hasNextPage = hasNextPage;
    this.pageContext = pageContext;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.vecUserList = ((ArrayList)stream.read(cache_vecUserList, 1, true));
    this.hasNextPage = stream.read(this.hasNextPage, 2, false);
    this.pageContext = stream.readString(3, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    stream.write(this.vecUserList, 1);
    stream.write(this.hasNextPage, 2);
    if (this.pageContext != null)
      stream.write(this.pageContext, 3);
  }
}
