/*
 * Holds a parent comment's id and nickname as two optional JCE string tags, 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommentParentInfoExtra extends JceStruct
{
  public String commentId;
  public String nickname;
  
  public CommentParentInfoExtra()
  {
    this.commentId = "";
    this.nickname = "";
  }
  
  public CommentParentInfoExtra(String commentId, String nickname)
  {
    this.commentId = commentId;
    this.nickname = nickname;
  }
  
  public final void writeTo(JceOutputStream out)
  {
    if (this.commentId != null) {
      out.write(this.commentId, 0);
    }
    if (this.nickname != null) {
      out.write(this.nickname, 1);
    }
  }
  
  /**
   * Neither tag is required; a missing one sets its field to null instead of the empty default
   * from the no-argument constructor.
   */
  public final void readFrom(JceInputStream in)
  {
    this.commentId = in.readString(0, false);
    this.nickname = in.readString(1, false);
  }
}
