/*
 * Carries the result of a live poll as a JCE struct with 26 fields on tags 0 to 25. Only errCode
 * on tag 0 is required. It mixes counters, status ints, two string-to-int maps, a mark list and
 * four nested structs. readFrom decodes nested types through the static cache_ templates built
 * once in the static block. writeTo emits every primitive and skips null object fields. Both
 * methods walk the tags in the same ascending order, and any new field must be added to both with
 * a matching tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class LivePollResponse extends JceStruct {
   /**
    * These templates are shared by all instances and only tell the reader what type to decode.
    * Their contents are never copied into the fields by this class.
    */
   static Map<String, Integer> cache_refreshFlag;
   static Map<String, Integer> cache_refreshTimeOut = new HashMap<>();
   static QAGameLiveInfo cache_qaGameInfo;
   static Action cache_liveEndAction;
   static LiveLightInfo cache_lightInfo;
   static ArrayList<CMarkInfo> cache_markList;
   static LiveStarChatRoomInfo cache_chatRoomInfo;
   public long attentNumber;
   public int errCode;
   public long giftCount;
   public boolean isGiftUse;
   public boolean isPraiseOpen;
   public LiveStarChatRoomInfo chatRoomInfo;
   public long likeNum;
   public Action liveEndAction;
   public LiveLightInfo lightInfo;
   public long liveStartTime;
   public int liveStatus;
   public int liveSubStatus;
   public ArrayList<CMarkInfo> markList;
   public String markContext;
   public QAGameLiveInfo qaGameInfo;
   public long myGiftCount;
   public long onlineNumber;
   public String onlineGuest;
   public long playCount;
   public long popularity;
   public int pollTimeOut;
   public String pollContext;
   public Map<String, Integer> refreshFlag;
   public Map<String, Integer> refreshTimeOut;
   public long serverTime;
   public String streamId;

   static {
      // Each map template gets a "" to zero entry, and the list template gets one default
      // CMarkInfo, to expose its key, value or element types.
      Integer zero = Integer.valueOf(0);
      cache_refreshTimeOut.put("", zero);
      cache_refreshFlag = new HashMap<>();
      zero = Integer.valueOf(0);
      cache_refreshFlag.put("", zero);
      cache_liveEndAction = new Action();
      cache_markList = new ArrayList<>();
      CMarkInfo markInfo = new CMarkInfo();
      cache_markList.add(markInfo);
      cache_lightInfo = new LiveLightInfo();
      cache_chatRoomInfo = new LiveStarChatRoomInfo();
      cache_qaGameInfo = new QAGameLiveInfo();
   }

   /**
    * isPraiseOpen and isGiftUse start true while every number starts at 0, so a fresh response
    * read from input missing tags 19 and 20 reports both flags as true.
    */
   public LivePollResponse() {
      this.errCode = 0;
      this.pollContext = "";
      this.refreshTimeOut = null;
      this.refreshFlag = null;
      this.onlineNumber = 0L;
      this.attentNumber = 0L;
      this.giftCount = 0L;
      this.myGiftCount = 0L;
      this.liveStatus = 0;
      this.liveEndAction = null;
      this.pollTimeOut = 0;
      this.serverTime = 0L;
      this.liveStartTime = 0L;
      this.streamId = "";
      this.playCount = 0L;
      this.likeNum = 0L;
      this.liveSubStatus = 0;
      this.markList = null;
      this.markContext = "";
      this.isPraiseOpen = true;
      this.isGiftUse = true;
      this.popularity = 0L;
      this.lightInfo = null;
      this.onlineGuest = "";
      this.chatRoomInfo = null;
      this.qaGameInfo = null;
   }

   /**
    * All fields are reset to their defaults and then replaced by the arguments, so object
    * arguments passed as null are later omitted by writeTo.
    */
   public LivePollResponse(int errCode, String pollContext, Map<String, Integer> refreshTimeOut, Map<String, Integer> refreshFlag, long onlineNumber, long attentNumber, long giftCount, long myGiftCount, int liveStatus, Action liveEndAction, int pollTimeOut, long serverTime, long liveStartTime, String streamId, long playCount, long likeNum, int liveSubStatus, ArrayList<CMarkInfo> markList, String markContext, boolean isPraiseOpen, boolean isGiftUse, long popularity, LiveLightInfo lightInfo, String onlineGuest, LiveStarChatRoomInfo chatRoomInfo, QAGameLiveInfo qaGameInfo) {
      this.errCode = 0;
      this.pollContext = "";
      this.refreshTimeOut = null;
      this.refreshFlag = null;
      this.onlineNumber = 0L;
      this.attentNumber = 0L;
      this.giftCount = 0L;
      this.myGiftCount = 0L;
      this.liveStatus = 0;
      this.liveEndAction = null;
      this.pollTimeOut = 0;
      this.serverTime = 0L;
      this.liveStartTime = 0L;
      this.streamId = "";
      this.playCount = 0L;
      this.likeNum = 0L;
      this.liveSubStatus = 0;
      this.markList = null;
      this.markContext = "";
      this.isPraiseOpen = true;
      this.isGiftUse = true;
      this.popularity = 0L;
      this.lightInfo = null;
      this.onlineGuest = "";
      this.chatRoomInfo = null;
      this.qaGameInfo = null;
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
      this.liveSubStatus = liveSubStatus;
      this.markList = markList;
      this.markContext = markContext;
      this.isPraiseOpen = isPraiseOpen;
      this.isGiftUse = isGiftUse;
      this.popularity = popularity;
      this.lightInfo = lightInfo;
      this.onlineGuest = onlineGuest;
      this.chatRoomInfo = chatRoomInfo;
      this.qaGameInfo = qaGameInfo;
   }

   public final void readFrom(JceInputStream stream) {
      // errCode is the single required tag. Input without it fails before any other field is read.
      this.errCode = stream.read(this.errCode, 0, true);
      this.pollContext = stream.readString(1, false);
      // refreshTimeOut and refreshFlag are decoded as String-to-Integer maps because their
      // templates hold a String key and an Integer value.
      this.refreshTimeOut = (Map)stream.read(cache_refreshTimeOut, 2, false);
      this.refreshFlag = (Map)stream.read(cache_refreshFlag, 3, false);
      // The numeric reads fall back to the current field value. For example, with no tag 4,
      // onlineNumber stays 0 on a fresh object, or keeps its earlier count on a reused one.
      this.onlineNumber = stream.read(this.onlineNumber, 4, false);
      this.attentNumber = stream.read(this.attentNumber, 5, false);
      this.giftCount = stream.read(this.giftCount, 6, false);
      this.myGiftCount = stream.read(this.myGiftCount, 7, false);
      this.liveStatus = stream.read(this.liveStatus, 8, false);
      this.liveEndAction = (Action)stream.read(cache_liveEndAction, 9, false);
      this.pollTimeOut = stream.read(this.pollTimeOut, 10, false);
      this.serverTime = stream.read(this.serverTime, 11, false);
      this.liveStartTime = stream.read(this.liveStartTime, 12, false);
      this.streamId = stream.readString(13, false);
      this.playCount = stream.read(this.playCount, 14, false);
      this.likeNum = stream.read(this.likeNum, 15, false);
      this.liveSubStatus = stream.read(this.liveSubStatus, 16, false);
      // The list on tag 17 is decoded with CMarkInfo elements, as given by its one-element
      // template.
      this.markList = (ArrayList)stream.read(cache_markList, 17, false);
      this.markContext = stream.readString(18, false);
      // An absent tag 19 or 20 leaves the flag at its current value, which is true on a freshly
      // constructed response.
      this.isPraiseOpen = stream.read(this.isPraiseOpen, 19, false);
      this.isGiftUse = stream.read(this.isGiftUse, 20, false);
      this.popularity = stream.read(this.popularity, 21, false);
      // Nested structs on tags 22, 24 and 25 stay null when absent, except where an earlier value
      // is kept on a reused object.
      this.lightInfo = (LiveLightInfo)stream.read(cache_lightInfo, 22, false);
      this.onlineGuest = stream.readString(23, false);
      this.chatRoomInfo = (LiveStarChatRoomInfo)stream.read(cache_chatRoomInfo, 24, false);
      this.qaGameInfo = (QAGameLiveInfo)stream.read(cache_qaGameInfo, 25, false);
   }

   /**
    * Null strings, maps, the mark list and nested structs are skipped. longs, ints and booleans
    * always go out, so a default instance still emits tags 0, 4 to 8, 10 to 12, 14 to 16 and 19 to
    * 21.
    */
   public final void writeTo(JceOutputStream stream) {
      stream.write(this.errCode, 0);
      if(this.pollContext != null) {
         stream.write(this.pollContext, 1);
      }

      if(this.refreshTimeOut != null) {
         stream.write(this.refreshTimeOut, 2);
      }

      if(this.refreshFlag != null) {
         stream.write(this.refreshFlag, 3);
      }

      stream.write(this.onlineNumber, 4);
      stream.write(this.attentNumber, 5);
      stream.write(this.giftCount, 6);
      stream.write(this.myGiftCount, 7);
      stream.write(this.liveStatus, 8);
      if(this.liveEndAction != null) {
         stream.write(this.liveEndAction, 9);
      }

      stream.write(this.pollTimeOut, 10);
      stream.write(this.serverTime, 11);
      stream.write(this.liveStartTime, 12);
      if(this.streamId != null) {
         stream.write(this.streamId, 13);
      }

      stream.write(this.playCount, 14);
      stream.write(this.likeNum, 15);
      stream.write(this.liveSubStatus, 16);
      if(this.markList != null) {
         stream.write(this.markList, 17);
      }

      if(this.markContext != null) {
         stream.write(this.markContext, 18);
      }

      // Both flags are written even when true, so a reader always receives them explicitly from
      // this writer.
      stream.write(this.isPraiseOpen, 19);
      stream.write(this.isGiftUse, 20);
      stream.write(this.popularity, 21);
      if(this.lightInfo != null) {
         stream.write(this.lightInfo, 22);
      }

      if(this.onlineGuest != null) {
         stream.write(this.onlineGuest, 23);
      }

      if(this.chatRoomInfo != null) {
         stream.write(this.chatRoomInfo, 24);
      }

      if(this.qaGameInfo != null) {
         stream.write(this.qaGameInfo, 25);
      }

   }
}
