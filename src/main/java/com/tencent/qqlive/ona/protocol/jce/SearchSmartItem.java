/*
 * Describes one smart search suggestion as JCE tags 0 to 4: a required poster, plus an optional
 * play-button string, action, line tags and click report key. cache_action is built in its field
 * initializer, while cache_poster and the line-tag element come from the static block. All of them
 * are shared and used only as decoding templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchSmartItem
  extends JceStruct
{
  static Action cache_action = new Action();
  static Poster cache_poster;
  static ArrayList<IconTagText> cache_lineTag = new ArrayList();
  public Action action = null;
  public String clickReportKey = "";
  public ArrayList<IconTagText> lineTag = null;
  public Poster poster = null;
  public String playBtn = "";
  
  static
  {
    cache_poster = new Poster();
    cache_lineTag.add(new IconTagText());
  }
  
  public SearchSmartItem() {}
  
  public SearchSmartItem(Poster poster, String playBtn, Action action, ArrayList<IconTagText> lineTag, String clickReportKey)
  {
    this.poster = poster;
    this.playBtn = playBtn;
    this.action = action;
    this.lineTag = lineTag;
    this.clickReportKey = clickReportKey;
  }
  
  public void readFrom(JceInputStream stream)
  {
    // Tag 0 is required, so a stream without a poster fails to decode. Tags 1 to 4 are optional
    // and become null when missing.
    this.poster = ((Poster)stream.read(cache_poster, 0, true));
    this.playBtn = stream.readString(1, false);
    this.action = ((Action)stream.read(cache_action, 2, false));
    this.lineTag = ((ArrayList)stream.read(cache_lineTag, 3, false));
    this.clickReportKey = stream.readString(4, false);
  }
  
  public void writeTo(JceOutputStream stream)
  {
    // poster is written unguarded because tag 0 is required. The optional fields are skipped when
    // null.
    stream.write(this.poster, 0);
    if (this.playBtn != null) {
      stream.write(this.playBtn, 1);
    }
    if (this.action != null) {
      stream.write(this.action, 2);
    }
    if (this.lineTag != null) {
      stream.write(this.lineTag, 3);
    }
    if (this.clickReportKey != null) {
      stream.write(this.clickReportKey, 4);
    }
  }
}
