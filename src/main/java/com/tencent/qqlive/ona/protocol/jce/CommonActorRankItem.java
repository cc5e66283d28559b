/*
 * Describes one row of an actor ranking, encoded as a JCE struct under tags 0 to 9: the actor,
 * title and subtitle, the rank number with its text and background colours, a button with its
 * text, colour and action, and a byte of UI flags. Only the actor at tag 0 is required on read,
 * and each optional reference field is left out of the stream when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonActorRankItem extends JceStruct
{
  /**
   * Type templates for the reader at tags 0 and 7.
   */
  static ActorInfo cache_actor;
  static Action cache_btnAction;
  public ActorInfo actor;
  public String title;
  public String btnText;
  public String btnColor;
  public String rankBgColor;
  public String rankTextColor;
  public String subTitle;
  public String rankNum;
  public Action btnAction;
  public byte uiFlag;
  
  static
  {
    cache_actor = new ActorInfo();
    cache_btnAction = new Action();
  }
  
  public CommonActorRankItem()
  {
    this.actor = null;
    this.title = "";
    this.subTitle = "";
    this.rankNum = "";
    this.rankTextColor = "";
    this.rankBgColor = "";
    this.btnText = "";
    this.btnAction = null;
    this.btnColor = "";
    this.uiFlag = ((byte)0);
  }
  
  public CommonActorRankItem(ActorInfo actor, String title, String subTitle, String rankNum, String rankTextColor, String rankBgColor, String btnText, Action btnAction, String btnColor, byte uiFlag)
  {
    this.actor = actor;
    this.title = title;
    this.subTitle = subTitle;
    this.rankNum = rankNum;
    this.rankTextColor = rankTextColor;
    this.rankBgColor = rankBgColor;
    this.btnText = btnText;
    this.btnAction = btnAction;
    this.btnColor = btnColor;
    this.uiFlag = uiFlag;
  }
  
  public final void writeTo(JceOutputStream out)
  {
    // actor is written without a null check, since readFrom treats tag 0 as required.
    out.write(this.actor, 0);
    if (this.title != null) {
      out.write(this.title, 1);
    }
    if (this.subTitle != null) {
      out.write(this.subTitle, 2);
    }
    if (this.rankNum != null) {
      out.write(this.rankNum, 3);
    }
    if (this.rankTextColor != null) {
      out.write(this.rankTextColor, 4);
    }
    if (this.rankBgColor != null) {
      out.write(this.rankBgColor, 5);
    }
    if (this.btnText != null) {
      out.write(this.btnText, 6);
    }
    if (this.btnAction != null) {
      out.write(this.btnAction, 7);
    }
    if (this.btnColor != null) {
      out.write(this.btnColor, 8);
    }
    // uiFlag is a byte and is always written, so it reaches the reader even when 0.
    out.write(this.uiFlag, 9);
  }
  
  public final void readFrom(JceInputStream in)
  {
    this.actor = ((ActorInfo)in.read(cache_actor, 0, true));
    this.title = in.readString(1, false);
    this.subTitle = in.readString(2, false);
    this.rankNum = in.readString(3, false);
    this.rankTextColor = in.readString(4, false);
    this.rankBgColor = in.readString(5, false);
    this.btnText = in.readString(6, false);
    // btnAction stays null if tag 7 is missing; the string fields likewise become null when their
    // tag is absent.
    this.btnAction = ((Action)in.read(cache_btnAction, 7, false));
    this.btnColor = in.readString(8, false);
    this.uiFlag = in.read(this.uiFlag, 9, false);
  }
}
