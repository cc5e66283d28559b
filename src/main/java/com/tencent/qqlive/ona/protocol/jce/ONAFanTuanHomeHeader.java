/*
 * Wraps one FanTuanDetailInfo under JCE tag 0, which writeTo writes without a null check and
 * readFrom requires, using the static cache_fanTuanDetailInfo as the type template; the field
 * therefore has to be set before writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAFanTuanHomeHeader extends JceStruct {
   static FanTuanDetailInfo cache_fanTuanDetailInfo = new FanTuanDetailInfo();
   public FanTuanDetailInfo fanTuanDetailInfo = null;

   public ONAFanTuanHomeHeader() {
   }

   public ONAFanTuanHomeHeader(FanTuanDetailInfo fanTuanDetailInfo) {
      this.fanTuanDetailInfo = fanTuanDetailInfo;
   }

   public final void writeTo(JceOutputStream out) {
      out.write(this.fanTuanDetailInfo, 0);
   }

   public final void readFrom(JceInputStream in) {
      this.fanTuanDetailInfo = (FanTuanDetailInfo)in.read(cache_fanTuanDetailInfo, 0, true);
   }
}
