/*
 * Reports an action on a personalized video as a JCE struct holding a byte type, an id and a
 * report key at tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PersonalizeVideoReportRequest extends JceStruct {
   public byte type = 0;
   public String id = "";
   public String reportKey = "";

   public PersonalizeVideoReportRequest() {
   }

   public PersonalizeVideoReportRequest(byte type, String id, String reportKey) {
      this.type = type;
      this.id = id;
      this.reportKey = reportKey;
   }

   public void writeTo(JceOutputStream out) {
      out.write(this.type, 0);
      out.write(this.id, 1);
      out.write(this.reportKey, 2);
   }

   public void readFrom(JceInputStream in) {
      // All three tags are required on decode, and writeTo writes each of them without a null
      // check.
      this.type = in.read(this.type, 0, true);
      this.id = in.readString(1, true);
      this.reportKey = in.readString(2, true);
   }
}
