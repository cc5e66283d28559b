/*
 * Carries a list of FanInvolveItem stars with report key and params, encoded as JCE tags 0 to 2.
 * starList is written unconditionally and is required on read, so it must be non-null before
 * writeTo. The report strings go out only when non-null and are read as optional, which lets a
 * payload omit either without failing decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAFantuanRecommendStarsGroup extends JceStruct {
   static ArrayList<FanInvolveItem> cache_starList = new ArrayList<>();
   public ArrayList<FanInvolveItem> starList = null;
   public String reportKey = "";
   public String reportParams = "";

   public ONAFantuanRecommendStarsGroup() {
   }

   public ONAFantuanRecommendStarsGroup(ArrayList<FanInvolveItem> starList, String reportKey, String reportParams) {
      this.starList = starList;
      this.reportKey = reportKey;
      this.reportParams = reportParams;
   }

   public final void writeTo(JceOutputStream out) {
      out.write(this.starList, 0);
      if(this.reportKey != null) {
         out.write(this.reportKey, 1);
      }

      if(this.reportParams != null) {
         out.write(this.reportParams, 2);
      }

   }

   public final void readFrom(JceInputStream in) {
      this.starList = (ArrayList)in.read(cache_starList, 0, true);
      this.reportKey = in.readString(1, false);
      this.reportParams = in.readString(2, false);
   }

   static {
      // The single template item is only there so the stream knows the element type to build when
      // decoding starList.
      FanInvolveItem item = new FanInvolveItem();
      cache_starList.add(item);
   }
}
