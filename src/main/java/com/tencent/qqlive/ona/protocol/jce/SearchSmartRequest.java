/*
 * Holds a suggestion query (keyword, channel id and data key) as JCE tags 0 to 2, where only the
 * keyword is required. writeTo skips the two optional strings when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchSmartRequest
  extends JceStruct
{
  public String channelId = "";
  public String keyWord = "";
  public String searchDatakey = "";
  
  public SearchSmartRequest() {}
  
  public SearchSmartRequest(String keyWord, String channelId, String searchDatakey)
  {
    this.keyWord = keyWord;
    this.channelId = channelId;
    this.searchDatakey = searchDatakey;
  }
  
  public void readFrom(JceInputStream stream)
  {
    // A missing tag 1 or 2 leaves its field null, replacing the empty-string default.
    this.keyWord = stream.readString(0, true);
    this.channelId = stream.readString(1, false);
    this.searchDatakey = stream.readString(2, false);
  }
  
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.keyWord, 0);
    if (this.channelId != null) {
      stream.write(this.channelId, 1);
    }
    if (this.searchDatakey != null) {
      stream.write(this.searchDatakey, 2);
    }
  }
}
