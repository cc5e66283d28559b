/*
 * Pairs a game download data struct with an optional action and carries them through Jce tags 0
 * and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAGameDownloadItem extends JceStruct
{
  static Action cache_action;
  static GameDownloadItemData cache_gameItem;
  public Action action;
  public GameDownloadItemData gameItem;

  static
  {
    cache_gameItem = new GameDownloadItemData();
    cache_action = new Action();
  }

  public ONAGameDownloadItem()
  {
    this.gameItem = null;
    this.action = null;
  }

  public ONAGameDownloadItem(GameDownloadItemData gameItem, Action action)
  {
    this.gameItem = gameItem;
    this.action = action;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // gameItem at tag 0 is required, so a stream lacking it fails; a missing tag 1 leaves action
    // null.
    this.gameItem = ((GameDownloadItemData)inputStream.read(cache_gameItem, 0, true));
    this.action = ((Action)inputStream.read(cache_action, 1, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Written unconditionally because tag 0 is required, so gameItem must be set before calling.
    outputStream.write(this.gameItem, 0);
    if (this.action != null)
      outputStream.write(this.action, 1);
  }
}
