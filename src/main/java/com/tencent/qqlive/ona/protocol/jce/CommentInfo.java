/*
 * Pairs an actor with a comment text as a JCE struct; the actor at tag 0 is required and the text
 * at tag 1 is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommentInfo extends JceStruct
{
  static ActorInfo cache_actor;
  public ActorInfo actor;
  public String text;
  
  static
  {
    cache_actor = new ActorInfo();
  }
  
  public CommentInfo()
  {
    this.actor = null;
    this.text = "";
  }
  
  public CommentInfo(ActorInfo actor, String text)
  {
    this.actor = actor;
    this.text = text;
  }
  
  public final void writeTo(JceOutputStream out)
  {
    // actor is written without a null check, in line with readFrom requiring tag 0.
    out.write(this.actor, 0);
    if (this.text != null) {
      out.write(this.text, 1);
    }
  }
  
  public final void readFrom(JceInputStream in)
  {
    this.actor = ((ActorInfo)in.read(cache_actor, 0, true));
    this.text = in.readString(1, false);
  }
}
