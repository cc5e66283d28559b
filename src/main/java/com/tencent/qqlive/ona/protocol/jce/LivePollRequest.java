/*
 * Builds a polling request as a JCE struct: a required data key on tag 0, optional context
 * strings, two int flags, a string-to-long map and a byte scene on tag 6. Primitive fields are
 * always written. Strings and the map are written only when non-null, and readFrom reads the same
 * seven tags back in ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class LivePollRequest extends JceStruct {
   static Map<String, Long> cache_curSupportMap = new HashMap<>();
   /**
    * The default constructor never assigns scene, so it keeps Java's byte default of 0.
    */
   public byte scene;
   public Map<String, Long> curSupportMap;
   public String markContext;
   public int needMarkInfo;
   public String pollContext;
   public String pollDataKey;
   public int requestType;

   static {
      // A "" key mapped to zero gives the template map for tag 5 its String and Long types.
      Long zero = Long.valueOf(0L);
      cache_curSupportMap.put("", zero);
   }

   public LivePollRequest() {
      this.pollDataKey = "";
      this.pollContext = "";
      this.requestType = 0;
      this.needMarkInfo = 0;
      this.markContext = "";
      this.curSupportMap = null;
   }

   /**
    * Unlike the default constructor, this one also takes scene, so all seven fields come from the
    * arguments.
    */
   public LivePollRequest(String pollDataKey, String pollContext, int requestType, int needMarkInfo, String markContext, Map<String, Long> curSupportMap, byte scene) {
      this.pollDataKey = "";
      this.pollContext = "";
      this.requestType = 0;
      this.needMarkInfo = 0;
      this.markContext = "";
      this.curSupportMap = null;
      this.pollDataKey = pollDataKey;
      this.pollContext = pollContext;
      this.requestType = requestType;
      this.needMarkInfo = needMarkInfo;
      this.markContext = markContext;
      this.curSupportMap = curSupportMap;
      this.scene = scene;
   }

   /**
    * Each primitive read passes the current field value as the fallback for an absent tag, so
    * reading into a reused object keeps old values for missing tags 2, 3 and 6.
    */
   public final void readFrom(JceInputStream stream) {
      this.pollDataKey = stream.readString(0, true);
      this.pollContext = stream.readString(1, false);
      this.requestType = stream.read(this.requestType, 2, false);
      this.needMarkInfo = stream.read(this.needMarkInfo, 3, false);
      this.markContext = stream.readString(4, false);
      this.curSupportMap = (Map)stream.read(cache_curSupportMap, 5, false);
      this.scene = stream.read(this.scene, 6, false);
   }

   /**
    * requestType, needMarkInfo and scene are primitives and cannot be null, so they are always
    * emitted, even when zero.
    */
   public final void writeTo(JceOutputStream stream) {
      stream.write(this.pollDataKey, 0);
      if(this.pollContext != null) {
         stream.write(this.pollContext, 1);
      }

      stream.write(this.requestType, 2);
      stream.write(this.needMarkInfo, 3);
      if(this.markContext != null) {
         stream.write(this.markContext, 4);
      }

      if(this.curSupportMap != null) {
         stream.write(this.curSupportMap, 5);
      }

      stream.write(this.scene, 6);
   }
}
