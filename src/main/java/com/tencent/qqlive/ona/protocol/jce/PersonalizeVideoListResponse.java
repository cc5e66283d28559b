/*
 * Returns personalized videos as a JCE struct: a required error code at tag 0 and three optional
 * collections at tags 1 to 3, namely the items, update time points and a string-to-string wording
 * map. writeTo skips each collection when it is null, and readFrom decodes each one against a
 * static one-entry template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PersonalizeVideoListResponse extends JceStruct {
   static ArrayList<PersonalizeVideoItem> cache_itemList = new ArrayList<>();
   static ArrayList<Long> cache_updateTimePointList;
   static Map<String, String> cache_wordingMap;
   public int errCode = 0;
   public ArrayList<PersonalizeVideoItem> itemList = null;
   public ArrayList<Long> updateTimePointList = null;
   public Map<String, String> wordingMap = null;

   static {
      // Each template carries one sample entry because the decoder takes element types from it: a
      // PersonalizeVideoItem for the item list, a Long for the time points, and a String pair for
      // the map's key and value types.
      PersonalizeVideoItem videoItem = new PersonalizeVideoItem();
      cache_itemList.add(videoItem);
      cache_updateTimePointList = new ArrayList<>();
      Long zero = Long.valueOf(0L);
      cache_updateTimePointList.add(zero);
      cache_wordingMap = new HashMap<>();
      cache_wordingMap.put("", "");
   }

   public PersonalizeVideoListResponse() {
   }

   public PersonalizeVideoListResponse(int errCode, ArrayList<PersonalizeVideoItem> itemList, ArrayList<Long> updateTimePointList, Map<String, String> wordingMap) {
      this.errCode = errCode;
      this.itemList = itemList;
      this.updateTimePointList = updateTimePointList;
      this.wordingMap = wordingMap;
   }

   public void writeTo(JceOutputStream out) {
      out.write(this.errCode, 0);
      if(this.itemList != null) {
         out.write(this.itemList, 1);
      }

      if(this.updateTimePointList != null) {
         out.write(this.updateTimePointList, 2);
      }

      if(this.wordingMap != null) {
         out.write(this.wordingMap, 3);
      }

   }

   public void readFrom(JceInputStream in) {
      this.errCode = in.read(this.errCode, 0, true);
      this.itemList = (ArrayList)in.read(cache_itemList, 1, false);
      this.updateTimePointList = (ArrayList)in.read(cache_updateTimePointList, 2, false);
      // The result is cast to the raw Map type; its key and value types follow the template.
      this.wordingMap = (Map)in.read(cache_wordingMap, 3, false);
   }
}
