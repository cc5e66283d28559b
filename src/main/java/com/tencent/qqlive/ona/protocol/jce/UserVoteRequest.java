/*
 * Sends a single dataKey string as required Jce tag 0; writeTo writes it with no null check and
 * readFrom expects it to be present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserVoteRequest extends JceStruct {
   public String dataKey = "";

   public UserVoteRequest() {
   }

   public UserVoteRequest(String dataKey) {
      this.dataKey = dataKey;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.write(this.dataKey, 0);
   }

   @Override
   public void readFrom(JceInputStream in) {
      this.dataKey = in.readString(0, true);
   }
}
