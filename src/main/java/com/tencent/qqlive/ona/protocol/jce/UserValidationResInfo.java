/*
 * Returns a validation result as errCode, errMsg and isValidationd under required Jce tags 0, 1
 * and 2, written and read in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserValidationResInfo extends JceStruct {
   public int errCode = 0;
   public String errMsg = "";
   public int isValidationd = 0;

   public UserValidationResInfo() {
   }

   public UserValidationResInfo(int errCode, String errMsg, int isValidationd) {
      this.errCode = errCode;
      this.errMsg = errMsg;
      this.isValidationd = isValidationd;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.write(this.errCode, 0);
      // errMsg is written without a null check, matching its required read at tag 1.
      out.write(this.errMsg, 1);
      out.write(this.isValidationd, 2);
   }

   @Override
   public void readFrom(JceInputStream in) {
      this.errCode = in.read(this.errCode, 0, true);
      this.errMsg = in.readString(1, true);
      this.isValidationd = in.read(this.isValidationd, 2, true);
   }
}
