/*
 * Carries a detail page as JCE tags 0 to 5. An error code and a QAPrimaryFeed are both required on
 * read and always written. They are followed by optional TempletLine rows, two strings and a
 * next-page flag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class QAFeedDetailResponse extends JceStruct
{
  /**
   * Static prototypes give the decoder the struct type for tag 1 and, through one default element,
   * the row type for tag 2; every instance shares them.
   */
  static QAPrimaryFeed cache_qaPrimaryFeed;
  static ArrayList<TempletLine> cache_uiData = new ArrayList();
  public int errCode = 0;
  public boolean hasNextPage = false;
  public String pageContext = "";
  public String postDataKey = "";
  public QAPrimaryFeed qaPrimaryFeed = null;
  public ArrayList<TempletLine> uiData = null;

  static
  {
    cache_qaPrimaryFeed = new QAPrimaryFeed();
    TempletLine line = new TempletLine();
    cache_uiData.add(line);
  }

  public QAFeedDetailResponse()
  {
  }

  public QAFeedDetailResponse(int errCode, QAPrimaryFeed qaPrimaryFeed, ArrayList<TempletLine> uiData, String postDataKey, String pageContext, boolean hasNextPage)
  {
    this.errCode = errCode;
    this.qaPrimaryFeed = qaPrimaryFeed;
    this.uiData = uiData;
    this.postDataKey = postDataKey;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.qaPrimaryFeed = ((QAPrimaryFeed)stream.read(cache_qaPrimaryFeed, 1, true));
    this.uiData = ((ArrayList)stream.read(cache_uiData, 2, false));
    this.postDataKey = stream.readString(3, false);
    this.pageContext = stream.readString(4, false);
    this.hasNextPage = stream.read(this.hasNextPage, 5, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // Written without a null check because readFrom treats tag 1 as required, so qaPrimaryFeed
    // needs a value before encoding.
    stream.write(this.qaPrimaryFeed, 1);
    if (this.uiData != null)
      stream.write(this.uiData, 2);
    if (this.postDataKey != null)
      stream.write(this.postDataKey, 3);
    if (this.pageContext != null)
      stream.write(this.pageContext, 4);
    stream.write(this.hasNextPage, 5);
  }
}
