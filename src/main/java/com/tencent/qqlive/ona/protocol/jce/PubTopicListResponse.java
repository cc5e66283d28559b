/*
 * Carries one page of TopicInfoLite entries with an error code, page context and next-page flag as
 * JCE tags 0 to 3. The list at tag 1 is required on read and always written, like the error code.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PubTopicListResponse extends JceStruct
{
  static ArrayList<TopicInfoLite> cache_topicList = new ArrayList();
  public int errCode = 0;
  /**
   * Defaults to true, so a fresh instance decoded without tag 3 reports that another page exists,
   * because the read falls back to the current value.
   */
  public boolean hasNextPage = true;
  public String pageContext = "";
  public ArrayList<TopicInfoLite> topicList = null;

  static
  {
    TopicInfoLite lite = new TopicInfoLite();
    cache_topicList.add(lite);
  }

  public PubTopicListResponse()
  {
  }

  public PubTopicListResponse(int errCode, ArrayList<TopicInfoLite> topicList, String pageContext, boolean hasNextPage)
  {
    this.errCode = errCode;
    this.topicList = topicList;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.topicList = ((ArrayList)stream.read(cache_topicList, 1, true));
    this.pageContext = stream.readString(2, false);
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // Written without a null check, matching its required status on read.
    stream.write(this.topicList, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.hasNextPage, 3);
  }
}
