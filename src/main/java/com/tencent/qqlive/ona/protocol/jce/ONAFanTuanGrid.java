/*
 * Wraps a single int flag under JCE tag 0; writeTo always writes it, and readFrom treats it as
 * optional, keeping the current value (0 on a fresh instance) when the tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAFanTuanGrid extends JceStruct {
   public int flag = 0;

   public ONAFanTuanGrid() {
   }

   public ONAFanTuanGrid(int flag) {
      this.flag = flag;
   }

   public final void writeTo(JceOutputStream out) {
      out.write(this.flag, 0);
   }

   public final void readFrom(JceInputStream in) {
      this.flag = in.read(this.flag, 0, false);
   }
}
