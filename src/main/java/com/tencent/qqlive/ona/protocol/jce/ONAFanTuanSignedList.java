/*
 * Carries a list of FanInvolveItem entries and two report strings, encoded as JCE tags 0 to 2 in
 * ascending order. fanInvolves is written with no null check and is required on read, so it must
 * be set before writeTo. The report strings are written only when non-null and are read as
 * optional, so their absence does not fail decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAFanTuanSignedList extends JceStruct {
   static ArrayList<FanInvolveItem> cache_fanInvolves = new ArrayList<>();
   public ArrayList<FanInvolveItem> fanInvolves = null;
   public String reportKey = "";
   public String reportParams = "";

   public ONAFanTuanSignedList() {
   }

   public ONAFanTuanSignedList(ArrayList<FanInvolveItem> fanInvolves, String reportKey, String reportParams) {
      this.fanInvolves = fanInvolves;
      this.reportKey = reportKey;
      this.reportParams = reportParams;
   }

   public final void writeTo(JceOutputStream out) {
      out.write(this.fanInvolves, 0);
      if(this.reportKey != null) {
         out.write(this.reportKey, 1);
      }

      if(this.reportParams != null) {
         out.write(this.reportParams, 2);
      }

   }

   public final void readFrom(JceInputStream in) {
      this.fanInvolves = (ArrayList)in.read(cache_fanInvolves, 0, true);
      this.reportKey = in.readString(1, false);
      this.reportParams = in.readString(2, false);
   }

   static {
      // The template list holds one FanInvolveItem so the stream knows which element type to build
      // for fanInvolves.
      FanInvolveItem item = new FanInvolveItem();
      cache_fanInvolves.add(item);
   }
}
