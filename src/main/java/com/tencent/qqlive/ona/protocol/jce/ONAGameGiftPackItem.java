/*
 * Pairs gift-pack data for a game with an optional action, read from and written to Jce tags 0 and
 * 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAGameGiftPackItem extends JceStruct
{
  static Action cache_action;
  static GameGiftPackItemData cache_gameItem;
  public Action action;
  public GameGiftPackItemData gameItem;

  static
  {
    cache_gameItem = new GameGiftPackItemData();
    cache_action = new Action();
  }

  public ONAGameGiftPackItem()
  {
    this.gameItem = null;
    this.action = null;
  }

  public ONAGameGiftPackItem(GameGiftPackItemData gameItem, Action action)
  {
    this.gameItem = gameItem;
    this.action = action;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // Required tag 0 makes a stream without gameItem fail; tag 1 is optional and yields null when
    // absent.
    this.gameItem = ((GameGiftPackItemData)inputStream.read(cache_gameItem, 0, true));
    this.action = ((Action)inputStream.read(cache_action, 1, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // The required gameItem has no null check, so it must be filled before writing; action is sent
    // only when present.
    outputStream.write(this.gameItem, 0);
    if (this.action != null)
      outputStream.write(this.action, 1);
  }
}
