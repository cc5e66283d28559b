/*
 * Asks for a picture preview as a JCE struct: a data key required at tag 0 and an optional report
 * string at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PicPreViewRequest extends JceStruct {
   public String dataKey = "";
   public String reportData = "";

   public PicPreViewRequest() {
   }

   public PicPreViewRequest(String dataKey, String reportData) {
      this.dataKey = dataKey;
      this.reportData = reportData;
   }

   public void writeTo(JceOutputStream out) {
      out.write(this.dataKey, 0);
      // Only reportData is null-checked; dataKey is written as is, matching readFrom's requirement
      // that tag 0 be present.
      if(this.reportData != null) {
         out.write(this.reportData, 1);
      }

   }

   public void readFrom(JceInputStream in) {
      this.dataKey = in.readString(0, true);
      this.reportData = in.readString(1, false);
   }
}
