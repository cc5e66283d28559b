/*
 * Holds three optional collections as a JCE struct: a map from string to long on tag 0, a list of
 * LiveLightEffectInfo on tag 1 and a list of longs on tag 2. readFrom decodes them against static
 * template collections, and writeTo encodes whichever of the three are non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class LiveLightInfo extends JceStruct {
   /**
    * The cache_ collections serve only as type templates for readFrom: each holds one sample entry
    * so the reader knows the key, value or element type to decode.
    */
   static Map<String, Long> cache_curSupportMap = new HashMap<>();
   static ArrayList<Long> cache_criticalValues;
   static ArrayList<LiveLightEffectInfo> cache_lightEffectInfoList;
   public Map<String, Long> curSupportMap;
   public ArrayList<Long> criticalValues;
   public ArrayList<LiveLightEffectInfo> lightEffectInfoList;

   static {
      // A single "" key mapped to zero gives the map template its String and Long types. The
      // element added to the effect list below works the same way for LiveLightEffectInfo.
      Long zero = Long.valueOf(0L);
      cache_curSupportMap.put("", zero);
      cache_lightEffectInfoList = new ArrayList<>();
      LiveLightEffectInfo effectInfo = new LiveLightEffectInfo();
      cache_lightEffectInfoList.add(effectInfo);
      cache_criticalValues = new ArrayList<>();
      zero = Long.valueOf(0L);
      cache_criticalValues.add(zero);
   }

   /**
    * All three collections start null, so a default instance writes no tags at all.
    */
   public LiveLightInfo() {
      this.curSupportMap = null;
      this.lightEffectInfoList = null;
      this.criticalValues = null;
   }

   public LiveLightInfo(Map<String, Long> curSupportMap, ArrayList<LiveLightEffectInfo> lightEffectInfoList, ArrayList<Long> criticalValues) {
      this.curSupportMap = null;
      this.lightEffectInfoList = null;
      this.criticalValues = null;
      this.curSupportMap = curSupportMap;
      this.lightEffectInfoList = lightEffectInfoList;
      this.criticalValues = criticalValues;
   }

   /**
    * Every tag is optional, so input carrying none of them still reads without error.
    */
   public final void readFrom(JceInputStream stream) {
      this.curSupportMap = (Map)stream.read(cache_curSupportMap, 0, false);
      this.lightEffectInfoList = (ArrayList)stream.read(cache_lightEffectInfoList, 1, false);
      this.criticalValues = (ArrayList)stream.read(cache_criticalValues, 2, false);
   }

   public final void writeTo(JceOutputStream stream) {
      if(this.curSupportMap != null) {
         stream.write(this.curSupportMap, 0);
      }

      if(this.lightEffectInfoList != null) {
         stream.write(this.lightEffectInfoList, 1);
      }

      if(this.criticalValues != null) {
         stream.write(this.criticalValues, 2);
      }

   }
}
