/*
 * Carries a list of FanTuanLatestRankItem entries plus two report strings, and converts them to
 * and from JCE tags 0 to 2. The list at tag 0 is written unconditionally and is required on read.
 * The report strings are written only when non-null and are read as optional, so a null string
 * round-trips as an absent tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAFanTuanLatestRankInfo extends JceStruct {
   static ArrayList<FanTuanLatestRankItem> cache_posterList = new ArrayList<>();
   public ArrayList<FanTuanLatestRankItem> posterList = null;
   public String reportKey = "";
   public String reportParams = "";

   public ONAFanTuanLatestRankInfo() {
   }

   public ONAFanTuanLatestRankInfo(ArrayList<FanTuanLatestRankItem> posterList, String reportKey, String reportParams) {
      this.posterList = posterList;
      this.reportKey = reportKey;
      this.reportParams = reportParams;
   }

   public final void writeTo(JceOutputStream out) {
      out.write(this.posterList, 0);
      if(this.reportKey != null) {
         out.write(this.reportKey, 1);
      }

      if(this.reportParams != null) {
         out.write(this.reportParams, 2);
      }

   }

   public final void readFrom(JceInputStream in) {
      this.posterList = (ArrayList)in.read(cache_posterList, 0, true);
      this.reportKey = in.readString(1, false);
      this.reportParams = in.readString(2, false);
   }

   static {
      // The single template item tells the stream which element type to build when decoding
      // posterList.
      FanTuanLatestRankItem item = new FanTuanLatestRankItem();
      cache_posterList.add(item);
   }
}
