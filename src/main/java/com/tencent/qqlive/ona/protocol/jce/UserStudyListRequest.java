/*
 * Wraps a string-to-string map as the single required Jce tag 0 of a study list request.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserStudyListRequest extends JceStruct {
   /**
    * The one empty key and value put in the static block mark both sides of the map as strings for
    * the decoder.
    */
   static Map<String, String> cache_data = new HashMap();
   public Map<String, String> data = null;

   public UserStudyListRequest() {
   }

   public UserStudyListRequest(Map<String, String> data) {
      this.data = data;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.write(this.data, 0);
   }

   @Override
   public void readFrom(JceInputStream in) {
      this.data = (Map)in.read(cache_data, 0, true);
   }

   static {
      cache_data.put("", "");
   }
}
