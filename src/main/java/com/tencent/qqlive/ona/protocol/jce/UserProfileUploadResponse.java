/*
 * Reports the result of a profile upload as an error code and tip plus a status code and tip,
 * serialized under tags 0 to 3 in rising tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserProfileUploadResponse extends JceStruct {
   public int errCode = 0;
   public String errTips = "";
   public int status = 0;
   public String statusTips = "";

   public UserProfileUploadResponse() {
   }

   public UserProfileUploadResponse(int errCode, String errTips, int status, String statusTips) {
      this.errCode = errCode;
      this.errTips = errTips;
      this.status = status;
      this.statusTips = statusTips;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.write(this.errCode, 0);
      if(this.errTips != null) {
         out.write(this.errTips, 1);
      }

      out.write(this.status, 2);
      if(this.statusTips != null) {
         out.write(this.statusTips, 3);
      }

   }

   @Override
   public void readFrom(JceInputStream in) {
      // errCode is the only required tag; a missing status keeps its current value, because that
      // value is passed in as the fallback.
      this.errCode = in.read(this.errCode, 0, true);
      this.errTips = in.readString(1, false);
      this.status = in.read(this.status, 2, false);
      this.statusTips = in.readString(3, false);
   }
}
