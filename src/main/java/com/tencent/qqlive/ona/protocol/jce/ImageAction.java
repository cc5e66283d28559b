/*
 * Pairs an image URL with an optional Action and encodes them as JCE tags 0 (required) and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ImageAction extends JceStruct
{
  /**
   * Template passed to stream.read so tag 1 is decoded as an Action; one instance is shared by all
   * ImageAction objects.
   */
  static Action cache_action = new Action();
  public Action action;
  public String imageUrl;

  public ImageAction()
  {
    this.imageUrl = "";
    this.action = null;
  }

  public ImageAction(String imageUrl, Action action)
  {
    this.imageUrl = imageUrl;
    this.action = action;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.imageUrl = stream.readString(0, true);
    this.action = ((Action)stream.read(cache_action, 1, false));
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.imageUrl, 0);
    if (this.action != null)
      stream.write(this.action, 1);
  }
}
