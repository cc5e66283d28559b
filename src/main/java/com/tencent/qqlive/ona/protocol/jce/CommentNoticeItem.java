/*
 * Wraps a comment notice's content with its type, id and index as a JCE struct; only type at tag 0
 * is required when reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommentNoticeItem extends JceStruct
{
  /**
   * Type template passed to the reader for the nested content at tag 3.
   */
  static CommentNoticeContent cache_content;
  public int type;
  public String id;
  public long index;
  public CommentNoticeContent content;
  
  static
  {
    cache_content = new CommentNoticeContent();
  }
  
  public CommentNoticeItem()
  {
    this.type = 0;
    this.id = "";
    this.index = 0L;
    this.content = null;
  }
  
  public CommentNoticeItem(int type, String id, long index, CommentNoticeContent content)
  {
    this.type = type;
    this.id = id;
    this.index = index;
    this.content = content;
  }
  
  public final void writeTo(JceOutputStream out)
  {
    // type is an int and is always written, which keeps tag 0 present for the required read in
    // readFrom.
    out.write(this.type, 0);
    if (this.id != null) {
      out.write(this.id, 1);
    }
    out.write(this.index, 2);
    if (this.content != null) {
      out.write(this.content, 3);
    }
  }
  
  public final void readFrom(JceInputStream in)
  {
    this.type = in.read(this.type, 0, true);
    this.id = in.readString(1, false);
    this.index = in.read(this.index, 2, false);
    // content is null when tag 3 is absent.
    this.content = ((CommentNoticeContent)in.read(cache_content, 3, false));
  }
}
