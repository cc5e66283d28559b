/*
 * Holds a timestamp and a list of hot search words, serialized as required JCE tags 0 and 1. The
 * shared static list holds one blank IconTagText so that the reader knows the element type of tag
 * 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchHotWordInfo
  extends JceStruct
{
  static ArrayList<IconTagText> cache_searchOperateHotWordList = new ArrayList();
  public ArrayList<IconTagText> searchOperateHotWordList = null;
  public String timeStamp = "";
  
  static
  {
    cache_searchOperateHotWordList.add(new IconTagText());
  }
  
  public SearchHotWordInfo() {}
  
  public SearchHotWordInfo(String timeStamp, ArrayList<IconTagText> searchOperateHotWordList)
  {
    this.timeStamp = timeStamp;
    this.searchOperateHotWordList = searchOperateHotWordList;
  }
  
  public void readFrom(JceInputStream stream)
  {
    this.timeStamp = stream.readString(0, true);
    this.searchOperateHotWordList = ((ArrayList)stream.read(cache_searchOperateHotWordList, 1, true));
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.timeStamp, 0);
    // Both tags are required, so neither write is guarded against null.
    stream.write(this.searchOperateHotWordList, 1);
  }
}
