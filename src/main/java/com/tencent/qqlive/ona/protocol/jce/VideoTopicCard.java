/*
 * Describes a topic card for JCE transfer: a data key, a title and icon, a list of feed items, a
 * right-hand action bar, reporting strings, an action and its type. writeTo and readFrom share
 * tags 0 to 9. Only dataKey at tag 0 is required on read, and every optional reference field is
 * written only when non-null. Three static prototypes, built once in the static block, are shared
 * by all instances and give readFrom the element and struct types for tags 3, 4 and 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoTopicCard extends JceStruct
{
  public String dataKey = "";
  public String topicTitle = "";
  public String iconUrl = "";
  public ArrayList<CirclePrimaryFeed> videoList = null;
  public ActionBarInfo rightActionBar = null;
  public String reportKey = "";
  public String reportParams = "";
  public Action action = null;
  public int actionType = 0;
  public String topicDataKey = "";

  /**
   * Holds a single blank CirclePrimaryFeed so the stream has a sample element to take the list's
   * element type from.
   */
  static ArrayList<CirclePrimaryFeed> cache_videoList = new ArrayList();
  static ActionBarInfo cache_rightActionBar;
  static Action cache_action;

  /**
   * Runs once per class load, after the inline initializer above, so cache_videoList already
   * exists when the feed is added to it.
   */
  static
  {
    CirclePrimaryFeed feed = new CirclePrimaryFeed();
    cache_videoList.add(feed);
    cache_rightActionBar = new ActionBarInfo();
    cache_action = new Action();
  }

  public VideoTopicCard()
  {
  }

  public VideoTopicCard(String dataKey, String topicTitle, String iconUrl, ArrayList<CirclePrimaryFeed> videoList, ActionBarInfo rightActionBar, String reportKey, String reportParams, Action action, int actionType, String topicDataKey)
  {
    this.dataKey = dataKey;
    this.topicTitle = topicTitle;
    this.iconUrl = iconUrl;
    this.videoList = videoList;
    this.rightActionBar = rightActionBar;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
    this.action = action;
    this.actionType = actionType;
    this.topicDataKey = topicDataKey;
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // dataKey is written unconditionally to satisfy the required tag 0 in readFrom.
    stream.write(this.dataKey, 0);
    if (null != this.topicTitle)
      stream.write(this.topicTitle, 1);
    if (null != this.iconUrl)
      stream.write(this.iconUrl, 2);
    if (null != this.videoList)
      stream.write(this.videoList, 3);
    if (null != this.rightActionBar)
      stream.write(this.rightActionBar, 4);
    if (null != this.reportKey)
      stream.write(this.reportKey, 5);
    if (null != this.reportParams)
      stream.write(this.reportParams, 6);
    if (null != this.action)
      stream.write(this.action, 7);
    // actionType is an int and is always written; tag numbers, not field order, identify each
    // value, so a tag changed here must change the same way in readFrom.
    stream.write(this.actionType, 8);
    if (null != this.topicDataKey)
      stream.write(this.topicDataKey, 9);
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.dataKey = stream.readString(0, true);
    this.topicTitle = stream.readString(1, false);
    this.iconUrl = stream.readString(2, false);
    // Decoded values replace the list, action bar and action fields; the cache_ prototypes only
    // tell the stream what types tags 3, 4 and 7 hold.
    this.videoList = ((ArrayList)stream.read(cache_videoList, 3, false));
    this.rightActionBar = ((ActionBarInfo)stream.read(cache_rightActionBar, 4, false));
    this.reportKey = stream.readString(5, false);
    this.reportParams = stream.readString(6, false);
    this.action = ((Action)stream.read(cache_action, 7, false));
    this.actionType = stream.read(this.actionType, 8, false);
    this.topicDataKey = stream.readString(9, false);
  }
}
