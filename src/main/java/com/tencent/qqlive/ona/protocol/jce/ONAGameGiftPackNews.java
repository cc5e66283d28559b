/*
 * Holds a gift-pack news line (text content, an integer state, an icon URL and an action)
 * serialised under Jce tags 0 to 3. content and state are required; the icon and action are
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAGameGiftPackNews extends JceStruct
{
  static Action cache_action;
  public Action action;
  public String content;
  public String iconUrl;
  public int state;

  static
  {
    cache_action = new Action();
  }

  public ONAGameGiftPackNews()
  {
    this.content = "";
    this.state = 0;
    this.iconUrl = "";
    this.action = null;
  }

  public ONAGameGiftPackNews(String content, int state, String iconUrl, Action action)
  {
    this.content = content;
    this.state = state;
    this.iconUrl = iconUrl;
    this.action = action;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.content = inputStream.readString(0, true);
    // state is required, so the passed current value serves only as the type hint and a missing
    // tag fails the read instead of falling back to it.
    this.state = inputStream.read(this.state, 1, true);
    this.iconUrl = inputStream.readString(2, false);
    this.action = ((Action)inputStream.read(cache_action, 3, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // content is written without a null check because its tag is required; iconUrl and action
    // follow only when non-null.
    outputStream.write(this.content, 0);
    outputStream.write(this.state, 1);
    if (this.iconUrl != null)
      outputStream.write(this.iconUrl, 2);
    if (this.action != null)
      outputStream.write(this.action, 3);
  }
}
