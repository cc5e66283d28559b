/*
 * Encodes and decodes a page request as a JCE struct with seven tagged fields at tags 0 through 6.
 * writeTo emits each field under its tag and readFrom reads the same tags back. Every read is
 * marked optional, so a peer may leave out any field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PersonalityPageRequest extends JceStruct {
   public String type = "";
   public String dataKey = "";
   public String pageContext = "";
   public int hasCache = 0;
   public int requestScenes = 0;
   public String lastGroupId = "";
   public String routeKey = "";

   public PersonalityPageRequest() {
   }

   public PersonalityPageRequest(String type, String dataKey, String pageContext, int hasCache, int requestScenes, String lastGroupId, String routeKey) {
      this.type = type;
      this.dataKey = dataKey;
      this.pageContext = pageContext;
      this.hasCache = hasCache;
      this.requestScenes = requestScenes;
      this.lastGroupId = lastGroupId;
      this.routeKey = routeKey;
   }

   /**
    * Null string fields are skipped rather than written; the two ints have no null state, so they
    * are always written.
    */
   public void writeTo(JceOutputStream out) {
      if(this.type != null) {
         out.write(this.type, 0);
      }

      if(this.dataKey != null) {
         out.write(this.dataKey, 1);
      }

      if(this.pageContext != null) {
         out.write(this.pageContext, 2);
      }

      out.write(this.hasCache, 3);
      out.write(this.requestScenes, 4);
      if(this.lastGroupId != null) {
         out.write(this.lastGroupId, 5);
      }

      if(this.routeKey != null) {
         out.write(this.routeKey, 6);
      }

   }

   public void readFrom(JceInputStream in) {
      this.type = in.readString(0, false);
      this.dataKey = in.readString(1, false);
      this.pageContext = in.readString(2, false);
      // The current value is passed as the default, so if tag 3 or 4 is absent the field keeps
      // what it held before decoding.
      this.hasCache = in.read(this.hasCache, 3, false);
      this.requestScenes = in.read(this.requestScenes, 4, false);
      this.lastGroupId = in.readString(5, false);
      this.routeKey = in.readString(6, false);
   }
}
