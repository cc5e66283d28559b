/*
 * Asks for multi-camera information with a single required data key on tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveMultiCameraInfoRequest extends JceStruct {
   public String dataKey;

   public LiveMultiCameraInfoRequest() {
      this.dataKey = "";
   }

   public LiveMultiCameraInfoRequest(String dataKey) {
      this.dataKey = "";
      this.dataKey = dataKey;
   }

   public final void readFrom(JceInputStream stream) {
      this.dataKey = stream.readString(0, true);
   }

   /**
    * dataKey has no null check, so callers must set it before writing.
    */
   public final void writeTo(JceOutputStream stream) {
      stream.write(this.dataKey, 0);
   }
}
