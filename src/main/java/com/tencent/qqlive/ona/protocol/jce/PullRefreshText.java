/*
 * One line of pull-to-refresh text with its color and left icon url, stored as optional JCE string
 * tags 0 to 2. It is the element type of the text list in PullRefreshConfig.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PullRefreshText extends JceStruct
{
  public String leftIconUrl = "";
  public String text = "";
  public String textColor = "";

  public PullRefreshText()
  {
  }

  /**
   * Arguments follow tag order (text, then color, then icon url), not the order in which the
   * fields are declared.
   */
  public PullRefreshText(String text, String textColor, String leftIconUrl)
  {
    this.text = text;
    this.textColor = textColor;
    this.leftIconUrl = leftIconUrl;
  }

  public void readFrom(JceInputStream stream)
  {
    this.text = stream.readString(0, false);
    this.textColor = stream.readString(1, false);
    this.leftIconUrl = stream.readString(2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.text != null)
      stream.write(this.text, 0);
    if (this.textColor != null)
      stream.write(this.textColor, 1);
    if (this.leftIconUrl != null)
      stream.write(this.leftIconUrl, 2);
  }
}
