/*
 * Holds only the reply's error code, encoded at JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PersonalizeVideoReportResponse extends JceStruct {
   public int errCode = 0;

   public PersonalizeVideoReportResponse() {
   }

   public PersonalizeVideoReportResponse(int errCode) {
      this.errCode = errCode;
   }

   public void writeTo(JceOutputStream out) {
      out.write(this.errCode, 0);
   }

   public void readFrom(JceInputStream in) {
      // Required, so decoding fails on a reply without tag 0; the current value passed in sets
      // which type is read.
      this.errCode = in.read(this.errCode, 0, true);
   }
}
