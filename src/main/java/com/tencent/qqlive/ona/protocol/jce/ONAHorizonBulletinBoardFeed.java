/*
 * Describes a feed entry built around a bulletin board: an id, data key, title, content, author,
 * comment and like counts, a bulletin board struct, an action and a share URL. readFrom and
 * writeTo use the same tags 0 to 9 in the same order. Only feedId at tag 0 is required; every
 * other tag is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAHorizonBulletinBoardFeed extends JceStruct
{
  /**
   * Type prototypes for the three struct fields; the reader builds fresh objects from them, so
   * they hold no feed data.
   */
  static ONABulletinBoardV2 cache_bulletinBoardV2;
  static Action cache_feedAction;
  static ActorInfo cache_user;
  public ONABulletinBoardV2 bulletinBoardV2;
  public int commentCount;
  public String content;
  public String dataKey;
  public String feedId;
  public String feedTitle;
  public Action feedAction;
  public int likeCount;
  public String shareUrl;
  public ActorInfo user;

  static
  {
    cache_user = new ActorInfo();
    cache_bulletinBoardV2 = new ONABulletinBoardV2();
    cache_feedAction = new Action();
  }

  public ONAHorizonBulletinBoardFeed()
  {
    this.feedId = "";
    this.dataKey = "";
    this.feedTitle = "";
    this.content = "";
    this.user = null;
    this.commentCount = 0;
    this.likeCount = 0;
    this.bulletinBoardV2 = null;
    this.feedAction = null;
    this.shareUrl = "";
  }

  public ONAHorizonBulletinBoardFeed(String feedId, String dataKey, String feedTitle, String content, ActorInfo user, int commentCount, int likeCount, ONABulletinBoardV2 bulletinBoardV2, Action feedAction, String shareUrl)
  {
    this.feedId = feedId;
    this.dataKey = dataKey;
    this.feedTitle = feedTitle;
    this.content = content;
    this.user = user;
    this.commentCount = commentCount;
    this.likeCount = likeCount;
    this.bulletinBoardV2 = bulletinBoardV2;
    this.feedAction = feedAction;
    this.shareUrl = shareUrl;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // A missing feedId fails the whole read, and absent later tags give null strings and structs.
    this.feedId = inputStream.readString(0, true);
    this.dataKey = inputStream.readString(1, false);
    this.feedTitle = inputStream.readString(2, false);
    this.content = inputStream.readString(3, false);
    this.user = ((ActorInfo)inputStream.read(cache_user, 4, false));
    // The counts pass their current values as defaults, so absent tags keep 0 on a fresh instance
    // rather than failing.
    this.commentCount = inputStream.read(this.commentCount, 5, false);
    this.likeCount = inputStream.read(this.likeCount, 6, false);
    this.bulletinBoardV2 = ((ONABulletinBoardV2)inputStream.read(cache_bulletinBoardV2, 7, false));
    this.feedAction = ((Action)inputStream.read(cache_feedAction, 8, false));
    this.shareUrl = inputStream.readString(9, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // feedId has no null check, matching its required read, so it must be set before writing.
    outputStream.write(this.feedId, 0);
    if (this.dataKey != null)
      outputStream.write(this.dataKey, 1);
    if (this.feedTitle != null)
      outputStream.write(this.feedTitle, 2);
    if (this.content != null)
      outputStream.write(this.content, 3);
    if (this.user != null)
      outputStream.write(this.user, 4);
    // Both counts are always written, including 0, so tags 5 and 6 are always present in the
    // output.
    outputStream.write(this.commentCount, 5);
    outputStream.write(this.likeCount, 6);
    if (this.bulletinBoardV2 != null)
      outputStream.write(this.bulletinBoardV2, 7);
    if (this.feedAction != null)
      outputStream.write(this.feedAction, 8);
    if (this.shareUrl != null)
      outputStream.write(this.shareUrl, 9);
  }
}
