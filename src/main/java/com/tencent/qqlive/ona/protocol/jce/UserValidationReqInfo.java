/*
 * Carries a userId and a sessionId as required Jce string tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserValidationReqInfo extends JceStruct {
   public String userId = "";
   public String sessionId = "";

   public UserValidationReqInfo() {
   }

   public UserValidationReqInfo(String userId, String sessionId) {
      this.userId = userId;
      this.sessionId = sessionId;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.write(this.userId, 0);
      out.write(this.sessionId, 1);
   }

   @Override
   public void readFrom(JceInputStream in) {
      // Both tags are read as required, so a stream lacking either one fails to decode instead of
      // leaving a default.
      this.userId = in.readString(0, true);
      this.sessionId = in.readString(1, true);
   }
}
