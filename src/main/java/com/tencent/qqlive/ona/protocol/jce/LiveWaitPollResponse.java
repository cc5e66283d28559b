/*
 * Holds the result of one poll as a JCE struct. writeTo encodes each field under a fixed numeric
 * tag from 0 to 23, and readFrom decodes the same tags back into the same fields. Tag 0 (errCode)
 * is the only one the decoder demands, and every other tag is optional. The static cache_ objects
 * are shared samples the decoder uses to learn the types of the maps and nested structs. A round
 * trip keeps values only while both methods agree on every tag number and type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class LiveWaitPollResponse extends JceStruct
{
  public int errCode = 0;
  public String pollContext = "";
  /**
   * Both maps start null, and writeTo leaves tags 2 and 3 out of the output while they stay null.
   */
  public Map<String, Integer> refreshTimeOut = null;
  public Map<String, Integer> refreshFlag = null;

  public long onlineNumber = 0L;
  public long attentNumber = 0L;
  public long giftCount = 0L;
  public long myGiftCount = 0L;

  public int liveStatus = 0;

  public Action liveEndAction = null;

  public int pollTimeOut = 0;

  public long serverTime = 0L;
  public long liveStartTime = 0L;
  public String streamId = "";
  public long playCount = 0L;
  public long likeNum = 0L;
  public long waitRank = 0L;

  public int vipJump = 0;

  public int liveSubStatus = 0;

  public boolean isPraiseOpen = true;

  public boolean isGiftUse = true;

  public long popularity = 0L;
  public LiveLightInfo lightInfo = null;

  public LiveStarChatRoomInfo chatRoomInfo = null;
  /**
   * Static templates shared by every instance; readFrom hands them to the stream only as type
   * samples, and the static block below fills them once.
   */
  static Map<String, Integer> cache_refreshTimeOut;
  static Map<String, Integer> cache_refreshFlag;
  static Action cache_liveEndAction;
  static LiveLightInfo cache_lightInfo;
  static LiveStarChatRoomInfo cache_chatRoomInfo;

  /**
   * Each map gets one entry with a String key and an Integer value so the decoder can tell the key
   * and value types of tags 2 and 3; the entry serves only as a type sample.
   */
  static
  {
    cache_refreshTimeOut = new HashMap();

    Integer timeOutValue = Integer.valueOf(0);
    cache_refreshTimeOut.put("", timeOutValue);
    cache_refreshFlag = new HashMap();

    Integer flagValue = Integer.valueOf(0);
    cache_refreshFlag.put("", flagValue);

    cache_liveEndAction = new Action();

    cache_lightInfo = new LiveLightInfo();
    cache_chatRoomInfo = new LiveStarChatRoomInfo();
  }

  public LiveWaitPollResponse()
  {
  }

  /**
   * Stores every argument as given, including null references, which writeTo then skips.
   */
  public LiveWaitPollResponse(int errCode, String pollContext, Map<String, Integer> refreshTimeOut, Map<String, Integer> refreshFlag, long onlineNumber, long attentNumber, long giftCount, long myGiftCount, int liveStatus, Action liveEndAction, int pollTimeOut, long serverTime, long liveStartTime, String streamId, long playCount, long likeNum, long waitRank, int vipJump, int liveSubStatus, boolean isPraiseOpen, boolean isGiftUse, long popularity, LiveLightInfo lightInfo, LiveStarChatRoomInfo chatRoomInfo)
  {
    this.errCode = errCode;
    this.pollContext = pollContext;
    this.refreshTimeOut = refreshTimeOut;
    this.refreshFlag = refreshFlag;
    this.onlineNumber = onlineNumber;
    this.attentNumber = attentNumber;
    this.giftCount = giftCount;
    this.myGiftCount = myGiftCount;
    this.liveStatus = liveStatus;
    this.liveEndAction = liveEndAction;
    this.pollTimeOut = pollTimeOut;
    this.serverTime = serverTime;
    this.liveStartTime = liveStartTime;
    this.streamId = streamId;
    this.playCount = playCount;
    this.likeNum = likeNum;
    this.waitRank = waitRank;
    this.vipJump = vipJump;
    this.liveSubStatus = liveSubStatus;
    this.isPraiseOpen = isPraiseOpen;
    this.isGiftUse = isGiftUse;
    this.popularity = popularity;
    this.lightInfo = lightInfo;
    this.chatRoomInfo = chatRoomInfo;
  }

  /**
   * Numbers and booleans are always written, but String, Map and struct fields are written only
   * when non-null, so a null field has no tag in the output; tags go out in increasing order,
   * matching readFrom.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);

    if (this.pollContext != null) {
      stream.write(this.pollContext, 1);
    }

    if (this.refreshTimeOut != null) {
      stream.write(this.refreshTimeOut, 2);
    }

    if (this.refreshFlag != null) {
      stream.write(this.refreshFlag, 3);
    }

    stream.write(this.onlineNumber, 4);

    stream.write(this.attentNumber, 5);

    stream.write(this.giftCount, 6);

    stream.write(this.myGiftCount, 7);

    stream.write(this.liveStatus, 8);

    if (this.liveEndAction != null) {
      stream.write(this.liveEndAction, 9);
    }

    // Tags 10 onward follow the same rule: numbers and booleans unconditionally, streamId,
    // lightInfo and chatRoomInfo only when set.
    stream.write(this.pollTimeOut, 10);
    stream.write(this.serverTime, 11);
    stream.write(this.liveStartTime, 12);
    if (this.streamId != null)
      stream.write(this.streamId, 13);
    stream.write(this.playCount, 14);
    stream.write(this.likeNum, 15);
    stream.write(this.waitRank, 16);
    stream.write(this.vipJump, 17);
    stream.write(this.liveSubStatus, 18);
    stream.write(this.isPraiseOpen, 19);
    stream.write(this.isGiftUse, 20);
    stream.write(this.popularity, 21);
    if (this.lightInfo != null)
      stream.write(this.lightInfo, 22);
    if (this.chatRoomInfo != null)
      stream.write(this.chatRoomInfo, 23);
  }

  public void readFrom(JceInputStream stream)
  {
    // The required flag is true, so a stream missing tag 0 is treated as a decode error rather
    // than leaving errCode at its default.
    this.errCode = stream.read(this.errCode, 0, true);

    // String, map and struct results are assigned directly and replace whatever the field held
    // before.
    this.pollContext = stream.readString(1, false);

    this.refreshTimeOut = ((Map)stream.read(cache_refreshTimeOut, 2, false));

    this.refreshFlag = ((Map)stream.read(cache_refreshFlag, 3, false));

    // Each optional number passes its current value as the fallback, so if tag 4 is absent
    // onlineNumber keeps its prior value, 0 on a fresh instance.
    this.onlineNumber = stream.read(this.onlineNumber, 4, false);

    this.attentNumber = stream.read(this.attentNumber, 5, false);

    this.giftCount = stream.read(this.giftCount, 6, false);

    this.myGiftCount = stream.read(this.myGiftCount, 7, false);

    this.liveStatus = stream.read(this.liveStatus, 8, false);

    this.liveEndAction = ((Action)stream.read(cache_liveEndAction, 9, false));

    this.pollTimeOut = stream.read(this.pollTimeOut, 10, false);
    this.serverTime = stream.read(this.serverTime, 11, false);
    this.liveStartTime = stream.read(this.liveStartTime, 12, false);
    this.streamId = stream.readString(13, false);
    this.playCount = stream.read(this.playCount, 14, false);
    this.likeNum = stream.read(this.likeNum, 15, false);
    this.waitRank = stream.read(this.waitRank, 16, false);
    this.vipJump = stream.read(this.vipJump, 17, false);
    this.liveSubStatus = stream.read(this.liveSubStatus, 18, false);
    // Booleans use the same fallback: if tag 19 or 20 is absent, isPraiseOpen or isGiftUse stays
    // true on a fresh instance.
    this.isPraiseOpen = stream.read(this.isPraiseOpen, 19, false);
    this.isGiftUse = stream.read(this.isGiftUse, 20, false);
    this.popularity = stream.read(this.popularity, 21, false);
    // Nested structs at tags 22 and 23 are decoded with the shared cache templates as type
    // samples.
    this.lightInfo = ((LiveLightInfo)stream.read(cache_lightInfo, 22, false));
    this.chatRoomInfo = ((LiveStarChatRoomInfo)stream.read(cache_chatRoomInfo, 23, false));
  }
}
