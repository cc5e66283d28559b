/*
 * Holds pick information as a JCE struct with eleven fields at tags 0 to 10, of which only dataKey
 * at tag 0 is required on decode. The nested ImmersivePromotionInfo at tag 6 decodes against a
 * static template. writeTo skips each null string or struct except dataKey, which it writes
 * without a check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PickInfo extends JceStruct {
   static ImmersivePromotionInfo cache_pickAppInfo;
   public String dataKey = "";
   public String trackName = "";
   public String trackSubject = "";
   public int rank = 0;
   public long totalPickCount = 0L;
   public String expandPullAppDesc = "";
   public ImmersivePromotionInfo pickAppInfo = null;
   public byte pickSwitch = 0;
   public String reportKey = "";
   public String reportParams = "";
   public byte needCertify = 0;

   static {
      // Built once at class load and shared by all instances; it is used only as the type template
      // for tag 6.
      cache_pickAppInfo = new ImmersivePromotionInfo();
   }

   public PickInfo() {
   }

   public PickInfo(String dataKey, String trackName, String trackSubject, int rank, long totalPickCount, String expandPullAppDesc, ImmersivePromotionInfo pickAppInfo, byte pickSwitch, String reportKey, String reportParams, byte needCertify) {
      this.dataKey = dataKey;
      this.trackName = trackName;
      this.trackSubject = trackSubject;
      this.rank = rank;
      this.totalPickCount = totalPickCount;
      this.expandPullAppDesc = expandPullAppDesc;
      this.pickAppInfo = pickAppInfo;
      this.pickSwitch = pickSwitch;
      this.reportKey = reportKey;
      this.reportParams = reportParams;
      this.needCertify = needCertify;
   }

   public void writeTo(JceOutputStream out) {
      out.write(this.dataKey, 0);
      if(this.trackName != null) {
         out.write(this.trackName, 1);
      }

      if(this.trackSubject != null) {
         out.write(this.trackSubject, 2);
      }

      // The int, long and byte fields (rank, totalPickCount, pickSwitch, needCertify) have no null
      // state and are always written.
      out.write(this.rank, 3);
      out.write(this.totalPickCount, 4);
      if(this.expandPullAppDesc != null) {
         out.write(this.expandPullAppDesc, 5);
      }

      if(this.pickAppInfo != null) {
         out.write(this.pickAppInfo, 6);
      }

      out.write(this.pickSwitch, 7);
      if(this.reportKey != null) {
         out.write(this.reportKey, 8);
      }

      if(this.reportParams != null) {
         out.write(this.reportParams, 9);
      }

      out.write(this.needCertify, 10);
   }

   public void readFrom(JceInputStream in) {
      // Decoding throws if tag 0 is missing.
      this.dataKey = in.readString(0, true);
      this.trackName = in.readString(1, false);
      this.trackSubject = in.readString(2, false);
      // Each optional primitive read passes the field's current value as its default, so a field
      // absent from the input keeps its value, which is 0 for a fresh instance.
      this.rank = in.read(this.rank, 3, false);
      this.totalPickCount = in.read(this.totalPickCount, 4, false);
      this.expandPullAppDesc = in.readString(5, false);
      this.pickAppInfo = (ImmersivePromotionInfo)in.read(cache_pickAppInfo, 6, false);
      this.pickSwitch = in.read(this.pickSwitch, 7, false);
      this.reportKey = in.readString(8, false);
      this.reportParams = in.readString(9, false);
      this.needCertify = in.read(this.needCertify, 10, false);
   }
}
