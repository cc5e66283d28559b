/*
 * Carries a list of FanTuanRankItem entries with report key and params strings, mapped to JCE tags
 * 0, 1 and 2. writeTo always writes the list, matching the required read of tag 0, so
 * fanTuanRankList must be set before writing. writeTo skips null report strings, which readFrom
 * accepts because tags 1 and 2 are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAFanTuanRankList extends JceStruct {
   static ArrayList<FanTuanRankItem> cache_fanTuanRankList = new ArrayList<>();
   public ArrayList<FanTuanRankItem> fanTuanRankList = null;
   public String reportKey = "";
   public String reportParams = "";

   public ONAFanTuanRankList() {
   }

   public ONAFanTuanRankList(ArrayList<FanTuanRankItem> fanTuanRankList, String reportKey, String reportParams) {
      this.fanTuanRankList = fanTuanRankList;
      this.reportKey = reportKey;
      this.reportParams = reportParams;
   }

   public final void writeTo(JceOutputStream out) {
      out.write(this.fanTuanRankList, 0);
      if(this.reportKey != null) {
         out.write(this.reportKey, 1);
      }

      if(this.reportParams != null) {
         out.write(this.reportParams, 2);
      }

   }

   public final void readFrom(JceInputStream in) {
      this.fanTuanRankList = (ArrayList)in.read(cache_fanTuanRankList, 0, true);
      this.reportKey = in.readString(1, false);
      this.reportParams = in.readString(2, false);
   }

   static {
      // One element in the template list is enough for the stream to learn the element type of
      // fanTuanRankList.
      FanTuanRankItem item = new FanTuanRankItem();
      cache_fanTuanRankList.add(item);
   }
}
