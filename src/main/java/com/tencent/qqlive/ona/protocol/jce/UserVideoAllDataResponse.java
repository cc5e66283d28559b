/*
 * Returns a list of TempletLine rows with errorCode, pageContext, hasNextPage and title as Jce
 * tags 0 to 4. Only errorCode is required when reading; the other fields are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserVideoAllDataResponse extends JceStruct {
   /**
    * Template list holding one default TempletLine, filled in the static block, that gives the
    * decoder the element type of tag 1.
    */
   static ArrayList<TempletLine> cache_uiData;
   public int errorCode = 0;
   public ArrayList<TempletLine> uiData = null;
   public String pageContext = "";
   /**
    * Defaults to true, and readFrom passes the current value as its fallback, so on a fresh
    * instance a reply without tag 3 leaves hasNextPage true.
    */
   public boolean hasNextPage = true;
   public String title = "";

   public UserVideoAllDataResponse() {
   }

   public UserVideoAllDataResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String title) {
      this.errorCode = errorCode;
      this.uiData = uiData;
      this.pageContext = pageContext;
      this.hasNextPage = hasNextPage;
      this.title = title;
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

      out.write(this.hasNextPage, 3);
      if(this.title != null) {
         out.write(this.title, 4);
      }

   }

   @Override
   public void readFrom(JceInputStream in) {
      this.errorCode = in.read(this.errorCode, 0, true);
      this.uiData = (ArrayList)in.read(cache_uiData, 1, false);
      this.pageContext = in.readString(2, false);
      this.hasNextPage = in.read(this.hasNextPage, 3, false);
      this.title = in.readString(4, false);
   }

   static {
      cache_uiData = new ArrayList();
      TempletLine item = new TempletLine();
      cache_uiData.add(item);
   }
}
