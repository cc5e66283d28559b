/*
 * Carries the text, head image URL and nickname of a comment notice as three optional JCE string
 * tags, 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommentNoticeContent extends JceStruct
{
  public String headUrl;
  public String nickName;
  public String text;
  
  public CommentNoticeContent()
  {
    this.text = "";
    this.headUrl = "";
    this.nickName = "";
  }
  
  public CommentNoticeContent(String text, String headUrl, String nickName)
  {
    this.text = text;
    this.headUrl = headUrl;
    this.nickName = nickName;
  }
  
  public final void writeTo(JceOutputStream out)
  {
    // Each string is written only when non-null, so a notice with all three null encodes to an
    // empty struct and decodes back to three nulls.
    if (this.text != null) {
      out.write(this.text, 0);
    }
    if (this.headUrl != null) {
      out.write(this.headUrl, 1);
    }
    if (this.nickName != null) {
      out.write(this.nickName, 2);
    }
  }
  
  public final void readFrom(JceInputStream in)
  {
    this.text = in.readString(0, false);
    this.headUrl = in.readString(1, false);
    this.nickName = in.readString(2, false);
  }
}
