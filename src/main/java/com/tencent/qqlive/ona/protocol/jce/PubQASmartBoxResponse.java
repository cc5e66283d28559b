/*
 * Decodes and encodes a paged list response of TextAction items as JCE tags 0 to 3: an error code,
 * the items, a page context string and a next-page flag. Only the error code is marked required on
 * read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PubQASmartBoxResponse extends JceStruct
{
  static ArrayList<TextAction> cache_itemList = new ArrayList();
  public int errCode = 0;
  public boolean hasNextPage = false;
  public ArrayList<TextAction> itemList = null;
  public String pageContext = "";

  /**
   * One default TextAction in the shared prototype list tells the decoder which element type tag 1
   * holds.
   */
  static
  {
    TextAction action = new TextAction();
    cache_itemList.add(action);
  }

  public PubQASmartBoxResponse()
  {
  }

  public PubQASmartBoxResponse(int errCode, ArrayList<TextAction> itemList, String pageContext, boolean hasNextPage)
  {
    this.errCode = errCode;
    this.itemList = itemList;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.itemList = ((ArrayList)stream.read(cache_itemList, 1, false));
    this.pageContext = stream.readString(2, false);
    // Primitive reads pass the current field as the fallback, so a fresh instance keeps
    // hasNextPage false when tag 3 is missing.
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.itemList != null)
      stream.write(this.itemList, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.hasNextPage, 3);
  }
}
