/*
 * Response for a user's timeline, coded as a JCE struct with fifteen fields at tags 0 to 14.
 * Besides the page of feeds and its paging fields, it carries the user's profile, label lists,
 * actions, follow counts and a map of labels by string key. readFrom and writeTo visit the tags in
 * the same ascending order. errCode is the only required field; the ints and the paging flag are
 * always written, and each object, list, map and string is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CircleGetUserTimeLineResponse extends JceStruct
{
  /**
   * Static templates, one for each object-typed field, passed to the stream in readFrom so it
   * knows which type to decode; all instances share them.
   */
  static ArrayList<CirclePrimaryFeed> cache_feedList = new ArrayList();
  static ActorInfo cache_userInfo = new ActorInfo();
  static ArrayList<DegreeLabel> cache_labelList = new ArrayList();
  static Action cache_degreeAction = new Action();
  static FollowActionBarsInfo cache_followActionBars = new FollowActionBarsInfo();
  /**
   * Declared without an initializer and built in the static block. Java runs static initializers
   * in textual order, so the list is ready before any readFrom.
   */
  static ArrayList<TextAction> cache_actionList;
  static Map<String, DegreeLabel> cache_medalMap = new HashMap();
  public ArrayList<TextAction> actionList = null;
  public Action degreeAction = null;
  public int errCode = 0;
  public ArrayList<CirclePrimaryFeed> feedList = null;
  public FollowActionBarsInfo followActionBars = null;
  public int followStatus = 0;
  public int followedNum = 0;
  public boolean hasNextPage = true;
  public int isFriend = 0;
  public ArrayList<DegreeLabel> labelList = null;
  public int maxFollowNum = 0;
  public Map<String, DegreeLabel> medalMap = null;
  public String pageContext = "";
  public String reportContext = "";
  public ActorInfo userInfo = null;

  static
  {
    cache_actionList = new ArrayList();
    TextAction action = new TextAction();
    cache_actionList.add(action);
    CirclePrimaryFeed feed = new CirclePrimaryFeed();
    cache_feedList.add(feed);
    DegreeLabel label = new DegreeLabel();
    cache_labelList.add(label);
    // The map template needs one entry so the stream can see a String key type and a DegreeLabel
    // value type when it decodes tag 14.
    cache_medalMap.put("", new DegreeLabel());
  }

  public CircleGetUserTimeLineResponse()
  {
  }

  /**
   * Stores each argument as given; the lists, map and structs are referenced, not copied, so later
   * changes made by the caller show through.
   */
  public CircleGetUserTimeLineResponse(int errCode, ArrayList<CirclePrimaryFeed> feedList, String pageContext, boolean hasNextPage, int isFriend, ActorInfo userInfo, ArrayList<DegreeLabel> labelList, Action degreeAction, String reportContext, FollowActionBarsInfo followActionBars, int followStatus, int followedNum, int maxFollowNum, ArrayList<TextAction> actionList, Map<String, DegreeLabel> medalMap)
  {
    this.errCode = errCode;
    this.feedList = feedList;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
    this.isFriend = isFriend;
    this.userInfo = userInfo;
    this.labelList = labelList;
    this.degreeAction = degreeAction;
    this.reportContext = reportContext;
    this.followActionBars = followActionBars;
    this.followStatus = followStatus;
    this.followedNum = followedNum;
    this.maxFollowNum = maxFollowNum;
    this.actionList = actionList;
    this.medalMap = medalMap;
  }

  public final void readFrom(JceInputStream stream)
  {
    // Only tag 0 is required, and each later primitive read passes the current field value as its
    // fallback for a missing tag. For example, a stream with only tags 0 and 1 gives a new
    // instance hasNextPage true and followStatus 0.
    this.errCode = stream.read(this.errCode, 0, true);
    this.feedList = ((ArrayList)stream.read(cache_feedList, 1, false));
    this.pageContext = stream.readString(2, false);
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
    this.isFriend = stream.read(this.isFriend, 4, false);
    this.userInfo = ((ActorInfo)stream.read(cache_userInfo, 5, false));
    this.labelList = ((ArrayList)stream.read(cache_labelList, 6, false));
    this.degreeAction = ((Action)stream.read(cache_degreeAction, 7, false));
    this.reportContext = stream.readString(8, false);
    this.followActionBars = ((FollowActionBarsInfo)stream.read(cache_followActionBars, 9, false));
    this.followStatus = stream.read(this.followStatus, 10, false);
    this.followedNum = stream.read(this.followedNum, 11, false);
    this.maxFollowNum = stream.read(this.maxFollowNum, 12, false);
    this.actionList = ((ArrayList)stream.read(cache_actionList, 13, false));
    this.medalMap = ((Map)stream.read(cache_medalMap, 14, false));
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.feedList != null)
      stream.write(this.feedList, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.hasNextPage, 3);
    stream.write(this.isFriend, 4);
    if (this.userInfo != null)
      stream.write(this.userInfo, 5);
    if (this.labelList != null)
      stream.write(this.labelList, 6);
    if (this.degreeAction != null)
      stream.write(this.degreeAction, 7);
    if (this.reportContext != null)
      stream.write(this.reportContext, 8);
    if (this.followActionBars != null)
      stream.write(this.followActionBars, 9);
    stream.write(this.followStatus, 10);
    stream.write(this.followedNum, 11);
    stream.write(this.maxFollowNum, 12);
    if (this.actionList != null)
      stream.write(this.actionList, 13);
    if (this.medalMap != null)
      stream.write(this.medalMap, 14);
  }
}
