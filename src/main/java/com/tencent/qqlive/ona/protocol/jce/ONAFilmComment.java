/*
 * Holds one film comment (the commenting user, a title, body text, a detail action and two report
 * strings) and converts it to and from the tagged Jce binary form. readFrom and writeTo use the
 * same tag numbers 0 to 5 in the same order, so a struct written by one side is read back field
 * for field by the other. Tags 0 and 1 are required. The rest are optional and are left out on
 * write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAFilmComment extends JceStruct
{
  /**
   * Static prototypes passed to the reader so it knows which struct type to build for each tag;
   * all instances share them and they never hold the decoded values.
   */
  static Action cache_detailAction;
  static ActorInfo cache_commentUser;
  public String commentContent;
  public String commentTitle;
  public ActorInfo commentUser;
  public Action detailAction;
  public String reportKey;
  public String reportParams;

  static
  {
    cache_commentUser = new ActorInfo();
    cache_detailAction = new Action();
  }

  public ONAFilmComment()
  {
    this.commentUser = null;
    this.commentTitle = "";
    this.commentContent = "";
    this.detailAction = null;
    this.reportKey = "";
    this.reportParams = "";
  }

  public ONAFilmComment(ActorInfo commentUser, String commentTitle, String commentContent, Action detailAction, String reportKey, String reportParams)
  {
    this.commentUser = commentUser;
    this.commentTitle = commentTitle;
    this.commentContent = commentContent;
    this.detailAction = detailAction;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // Tags 0 and 1 are read as required, so a stream lacking either fails the read. An absent
    // optional tag yields null for the string and struct fields here, replacing the constructor's
    // "" defaults.
    this.commentUser = ((ActorInfo)inputStream.read(cache_commentUser, 0, true));
    this.commentTitle = inputStream.readString(1, true);
    this.commentContent = inputStream.readString(2, false);
    this.detailAction = ((Action)inputStream.read(cache_detailAction, 3, false));
    this.reportKey = inputStream.readString(4, false);
    this.reportParams = inputStream.readString(5, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Required tags are written without a null check, so commentUser and commentTitle must be set
    // before calling.
    outputStream.write(this.commentUser, 0);
    outputStream.write(this.commentTitle, 1);
    if (this.commentContent != null)
      outputStream.write(this.commentContent, 2);
    if (this.detailAction != null)
      outputStream.write(this.detailAction, 3);
    if (this.reportKey != null)
      outputStream.write(this.reportKey, 4);
    if (this.reportParams != null)
      outputStream.write(this.reportParams, 5);
  }
}
