/*
 * Describes a live-board item as a Jce struct: a poster, a UI style, tag texts, an action, comment
 * texts, an attention item, live video data and an auto-play flag. readFrom decodes tags 0 to 7
 * from a JceInputStream, and only the poster at tag 0 is required; writeTo emits the same tags and
 * skips any object field that is null. Six static templates are filled once by the static block
 * and tell the reader which struct or list element type each tag holds. display, displaySimple and
 * equals all walk the eight fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONATomLiveBoard extends JceStruct
  implements Cloneable
{
  /**
   * Template for the poster, which readFrom reads as the required tag 0.
   */
  static Poster cache_poster;
  /**
   * List template for tag 2. It holds one IconTagText so the reader knows the element type; tag 4
   * has its own list of the same element type.
   */
  static ArrayList<IconTagText> cache_tagTexts;
  static Action cache_action;
  static ArrayList<IconTagText> cache_ritchComments;
  static VideoAttentItem cache_attentItem;
  static LiveVideoItemData cache_videoData;
  public Poster poster = null;
  public int uiStyle = 0;
  public ArrayList<IconTagText> tagTexts = null;
  public Action action = null;
  public ArrayList<IconTagText> ritchComments = null;
  public VideoAttentItem attentItem = null;
  public LiveVideoItemData videoData = null;
  /**
   * Defaults to true. Because readFrom passes the current value as the default, a newly built
   * board whose data has no tag 7 keeps true.
   */
  public boolean isAutoPlayer = true;

  public ONATomLiveBoard()
  {
  }

  public ONATomLiveBoard(Poster poster, int uiStyle, ArrayList<IconTagText> tagTexts, Action action, ArrayList<IconTagText> ritchComments, VideoAttentItem attentItem, LiveVideoItemData videoData, boolean isAutoPlayer)
  {
    this.poster = poster;
    this.uiStyle = uiStyle;
    this.tagTexts = tagTexts;
    this.action = action;
    this.ritchComments = ritchComments;
    this.attentItem = attentItem;
    this.videoData = videoData;
    this.isAutoPlayer = isAutoPlayer;
  }

  public String className()
  {
    return "jce.ONATomLiveBoard";
  }

  /**
   * Appends all eight fields with their names, at the given indent level, in tag order.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.poster, "poster");
    displayer.display(this.uiStyle, "uiStyle");
    displayer.display(this.tagTexts, "tagTexts");
    displayer.display(this.action, "action");
    displayer.display(this.ritchComments, "ritchComments");
    displayer.display(this.attentItem, "attentItem");
    displayer.display(this.videoData, "videoData");
    displayer.display(this.isAutoPlayer, "isAutoPlayer");
  }

  /**
   * Every field except isAutoPlayer passes true, so separators fall between values and none
   * follows the last.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.poster, true);
    displayer.displaySimple(this.uiStyle, true);
    displayer.displaySimple(this.tagTexts, true);
    displayer.displaySimple(this.action, true);
    displayer.displaySimple(this.ritchComments, true);
    displayer.displaySimple(this.attentItem, true);
    displayer.displaySimple(this.videoData, true);
    displayer.displaySimple(this.isAutoPlayer, false);
  }

  /**
   * Compares the eight fields through JceUtil.equals; a null argument returns false.
   */
  public boolean equals(Object object)
  {
    if (object == null)
      return false;
    ONATomLiveBoard other = (ONATomLiveBoard)object;
    return (JceUtil.equals(this.poster, other.poster)) && (JceUtil.equals(this.uiStyle, other.uiStyle)) && (JceUtil.equals(this.tagTexts, other.tagTexts)) && (JceUtil.equals(this.action, other.action)) && (JceUtil.equals(this.ritchComments, other.ritchComments)) && (JceUtil.equals(this.attentItem, other.attentItem)) && (JceUtil.equals(this.videoData, other.videoData)) && (JceUtil.equals(this.isAutoPlayer, other.isAutoPlayer));
  }

  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.ONATomLiveBoard";
  }

  public VideoAttentItem getAttentItem()
  {
    return this.attentItem;
  }

  public Action getAction()
  {
    return this.action;
  }

  public Poster getPoster()
  {
    return this.poster;
  }

  public ArrayList<IconTagText> getTagTexts()
  {
    return this.tagTexts;
  }

  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }

  public int getUiStyle()
  {
    return this.uiStyle;
  }

  public ArrayList<IconTagText> getRitchComments()
  {
    return this.ritchComments;
  }

  public boolean getIsAutoPlayer()
  {
    return this.isAutoPlayer;
  }

  public LiveVideoItemData getVideoData()
  {
    return this.videoData;
  }

  /**
   * Only tag 0 is required. The primitives keep their current values when their tags are missing,
   * so on a new instance uiStyle stays 0 and isAutoPlayer stays true; the struct and list tags are
   * read against the static templates.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.poster = ((Poster)inputStream.read(cache_poster, 0, true));
    this.uiStyle = inputStream.read(this.uiStyle, 1, false);
    this.tagTexts = ((ArrayList)inputStream.read(cache_tagTexts, 2, false));
    this.action = ((Action)inputStream.read(cache_action, 3, false));
    this.ritchComments = ((ArrayList)inputStream.read(cache_ritchComments, 4, false));
    this.attentItem = ((VideoAttentItem)inputStream.read(cache_attentItem, 5, false));
    this.videoData = ((LiveVideoItemData)inputStream.read(cache_videoData, 6, false));
    this.isAutoPlayer = inputStream.read(this.isAutoPlayer, 7, false);
  }

  public void setAction(Action action)
  {
    this.action = action;
  }

  public void setAttentItem(VideoAttentItem attentItem)
  {
    this.attentItem = attentItem;
  }

  public void setPoster(Poster poster)
  {
    this.poster = poster;
  }

  public void setTagTexts(ArrayList<IconTagText> tagTexts)
  {
    this.tagTexts = tagTexts;
  }

  public void setUiStyle(int uiStyle)
  {
    this.uiStyle = uiStyle;
  }

  public void setRitchComments(ArrayList<IconTagText> ritchComments)
  {
    this.ritchComments = ritchComments;
  }

  public void setIsAutoPlayer(boolean isAutoPlayer)
  {
    this.isAutoPlayer = isAutoPlayer;
  }

  public void setVideoData(LiveVideoItemData videoData)
  {
    this.videoData = videoData;
  }

  /**
   * poster, uiStyle and isAutoPlayer are always written. The other five object fields are written
   * only when they are non-null, so a null field drops its tag from the output, and optional reads
   * allow for that on the way back in.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.poster, 0);
    outputStream.write(this.uiStyle, 1);
    if (this.tagTexts != null)
      outputStream.write(this.tagTexts, 2);
    if (this.action != null)
      outputStream.write(this.action, 3);
    if (this.ritchComments != null)
      outputStream.write(this.ritchComments, 4);
    if (this.attentItem != null)
      outputStream.write(this.attentItem, 5);
    if (this.videoData != null)
      outputStream.write(this.videoData, 6);
    outputStream.write(this.isAutoPlayer, 7);
  }

  /**
   * Returns the superclass clone, or null if that call throws CloneNotSupportedException.
   */
  public Object clone()
  {
    Object copy = null;
    try
    {
      Object cloned = super.clone();
      copy = cloned;
    }
    catch (CloneNotSupportedException e)
    {
    }
    return copy;
  }

  /**
   * Creates each template once at class load. The two IconTagText lists each get their own element
   * instance.
   */
  static
  {
    cache_poster = new Poster();
    cache_tagTexts = new ArrayList();
    IconTagText tagText = new IconTagText();
    cache_tagTexts.add(tagText);
    cache_action = new Action();
    cache_ritchComments = new ArrayList();
    IconTagText commentText = new IconTagText();
    cache_ritchComments.add(commentText);
    cache_attentItem = new VideoAttentItem();
    cache_videoData = new LiveVideoItemData();
  }
}
