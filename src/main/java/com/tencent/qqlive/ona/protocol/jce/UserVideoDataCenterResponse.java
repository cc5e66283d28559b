/*
 * Carries a data center page: a list of TempletLine rows, errorCode, pageContext, hasNextPage,
 * title and pubDataKey, encoded as Jce tags 0 to 5. Only errorCode is read as required, and
 * writeTo leaves out null strings and a null list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserVideoDataCenterResponse extends JceStruct {
   /**
    * One default TempletLine in this static list, added in the static block, is the type template
    * readFrom passes for tag 1.
    */
   static ArrayList<TempletLine> cache_uiData;
   public int errorCode = 0;
   public ArrayList<TempletLine> uiData = null;
   public String pageContext = "";
   public boolean hasNextPage = true;
   public String title = "";
   public String pubDataKey = "";

   public UserVideoDataCenterResponse() {
   }

   public UserVideoDataCenterResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String title, String pubDataKey) {
      this.errorCode = errorCode;
      this.uiData = uiData;
      this.pageContext = pageContext;
      this.hasNextPage = hasNextPage;
      this.title = title;
      this.pubDataKey = pubDataKey;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.write(this.errorCode, 0);
      if(this.uiData != null) {
         out.write(this.uiData, 1);
      }

      if(this.pageContext != null) {
         out.write(this.pageContext, 2);
      }

      // The boolean is always written, so tag 3 is present even when the list and strings are
      // null; on read, a missing tag 3 keeps the current value, which is true for a new instance.
      out.write(this.hasNextPage, 3);
      if(this.title != null) {
         out.write(this.title, 4);
      }

      if(this.pubDataKey != null) {
         out.write(this.pubDataKey, 5);
      }

   }

   @Override
   public void readFrom(JceInputStream in) {
      this.errorCode = in.read(this.errorCode, 0, true);
      this.uiData = (ArrayList)in.read(cache_uiData, 1, false);
      this.pageContext = in.readString(2, false);
      this.hasNextPage = in.read(this.hasNextPage, 3, false);
      this.title = in.readString(4, false);
      this.pubDataKey = in.readString(5, false);
   }

   static {
      cache_uiData = new ArrayList();
      TempletLine item = new TempletLine();
      cache_uiData.add(item);
   }
}
