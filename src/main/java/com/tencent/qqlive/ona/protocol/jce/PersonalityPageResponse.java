/*
 * Carries a page response as a JCE struct: an error code, a list of TempletLine entries, paging
 * state, and title and report strings. writeTo and readFrom agree on the tags, and both use 0
 * through 3 and 5 through 9, leaving tag 4 unused. Only errCode is required when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PersonalityPageResponse extends JceStruct {
   /**
    * One-element list shared by all instances; readFrom hands it to the decoder as a template, so
    * the decoder knows the list at tag 1 holds TempletLine structs.
    */
   static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
   public int errCode = 0;
   public ArrayList<TempletLine> uiData = null;
   public String pageContext = "";
   /**
    * Defaults to true, and readFrom passes the current value as the default, so a fresh instance
    * whose input lacks tag 3 decodes as having a next page.
    */
   public boolean isHaveNextPage = true;
   public String title = "";
   public String subTitle = "";
   public int titleUiType = 0;
   public String reportParams = "";
   public String reportKey = "";

   static {
      TempletLine templetLine = new TempletLine();
      cache_uiData.add(templetLine);
   }

   public PersonalityPageResponse() {
   }

   public PersonalityPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage, String title, String subTitle, int titleUiType, String reportParams, String reportKey) {
      this.errCode = errCode;
      this.uiData = uiData;
      this.pageContext = pageContext;
      this.isHaveNextPage = isHaveNextPage;
      this.title = title;
      this.subTitle = subTitle;
      this.titleUiType = titleUiType;
      this.reportParams = reportParams;
      this.reportKey = reportKey;
   }

   public void writeTo(JceOutputStream out) {
      out.write(this.errCode, 0);
      if(this.uiData != null) {
         out.write(this.uiData, 1);
      }

      if(this.pageContext != null) {
         out.write(this.pageContext, 2);
      }

      out.write(this.isHaveNextPage, 3);
      if(this.title != null) {
         out.write(this.title, 5);
      }

      if(this.subTitle != null) {
         out.write(this.subTitle, 6);
      }

      out.write(this.titleUiType, 7);
      if(this.reportParams != null) {
         out.write(this.reportParams, 8);
      }

      if(this.reportKey != null) {
         out.write(this.reportKey, 9);
      }

   }

   public void readFrom(JceInputStream in) {
      // Required: decoding throws if tag 0 is missing, unlike the optional fields that follow.
      this.errCode = in.read(this.errCode, 0, true);
      this.uiData = (ArrayList)in.read(cache_uiData, 1, false);
      this.pageContext = in.readString(2, false);
      this.isHaveNextPage = in.read(this.isHaveNextPage, 3, false);
      this.title = in.readString(5, false);
      this.subTitle = in.readString(6, false);
      this.titleUiType = in.read(this.titleUiType, 7, false);
      this.reportParams = in.readString(8, false);
      this.reportKey = in.readString(9, false);
   }
}
