/*
 * Describes a comment input entry as JCE tags 0 through 7. A required comment key and write flag
 * come first, followed by an optional tip, filter key, title, action, hide byte and UI type.
 * writeTo skips the nullable object fields when they are null, but always emits the byte, int and
 * boolean fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONACommentWrite extends JceStruct
{
  /**
   * Type template for decoding the action at tag 5, created once in the static block.
   */
  static Action cache_action;
  public Action action = null;
  public String commentKey = "";
  public String commentTip = "";
  public String filterKey = "";
  public byte hide = 0;
  /**
   * Defaults to true, so an instance from the no-argument constructor allows writing until
   * readFrom or a caller changes it.
   */
  public boolean isCanWrite = true;
  public String title = "";
  public int uiType = 0;

  static
  {
    cache_action = new Action();
  }

  public ONACommentWrite()
  {
  }

  public ONACommentWrite(String commentKey, boolean isCanWrite, String commentTip, String filterKey, String title, Action action, byte hide, int uiType)
  {
    this.commentKey = commentKey;
    this.isCanWrite = isCanWrite;
    this.commentTip = commentTip;
    this.filterKey = filterKey;
    this.title = title;
    this.action = action;
    this.hide = hide;
    this.uiType = uiType;
  }

  public void readFrom(JceInputStream stream)
  {
    this.commentKey = stream.readString(0, true);
    // Tags 0 and 1 are read as required; passing the current field value gives the primitive read
    // its fallback.
    this.isCanWrite = stream.read(this.isCanWrite, 1, true);
    this.commentTip = stream.readString(2, false);
    this.filterKey = stream.readString(3, false);
    this.title = stream.readString(4, false);
    this.action = ((Action)stream.read(cache_action, 5, false));
    this.hide = stream.read(this.hide, 6, false);
    this.uiType = stream.read(this.uiType, 7, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.commentKey, 0);
    stream.write(this.isCanWrite, 1);
    // Example: with commentTip and action null, the output holds tags 0, 1, 3, 4, 6 and 7.
    if (this.commentTip != null)
      stream.write(this.commentTip, 2);
    if (this.filterKey != null)
      stream.write(this.filterKey, 3);
    if (this.title != null)
      stream.write(this.title, 4);
    if (this.action != null)
      stream.write(this.action, 5);
    stream.write(this.hide, 6);
    stream.write(this.uiType, 7);
  }
}
