/*
 * Carries an error code and a map from string keys to UserRelationshipItem; errCode is tag 0 and
 * required, and the map is tag 1 and optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserRelationshipResponse extends JceStruct {
   /**
    * One empty-key entry holding a blank UserRelationshipItem gives the decoder the key and value
    * types for tag 1.
    */
   static Map<String, UserRelationshipItem> cache_relationDict = new HashMap();
   public int errCode = 0;
   public Map<String, UserRelationshipItem> relationDict = null;

   public UserRelationshipResponse() {
   }

   public UserRelationshipResponse(int errCode, Map<String, UserRelationshipItem> relationDict) {
      this.errCode = errCode;
      this.relationDict = relationDict;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.write(this.errCode, 0);
      if(this.relationDict != null) {
         out.write(this.relationDict, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream in) {
      this.errCode = in.read(this.errCode, 0, true);
      this.relationDict = (Map)in.read(cache_relationDict, 1, false);
   }

   static {
      cache_relationDict.put("", new UserRelationshipItem());
   }
}
