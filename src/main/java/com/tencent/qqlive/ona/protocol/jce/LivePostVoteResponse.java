/*
 * Answers a vote submission with a required int error code on tag 0 and an optional nested
 * LiveVoteInfo on tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LivePostVoteResponse extends JceStruct {
   /**
    * Type template used by readFrom to decode tag 1 as LiveVoteInfo.
    */
   static LiveVoteInfo cache_voteInfo = new LiveVoteInfo();
   public int errCode;
   public LiveVoteInfo voteInfo;

   public LivePostVoteResponse() {
      this.errCode = 0;
      this.voteInfo = null;
   }

   public LivePostVoteResponse(int errCode, LiveVoteInfo voteInfo) {
      this.errCode = 0;
      this.voteInfo = null;
      this.errCode = errCode;
      this.voteInfo = voteInfo;
   }

   /**
    * The current errCode is passed as the fallback, but the tag is required, so absence fails
    * rather than keeping it.
    */
   public final void readFrom(JceInputStream stream) {
      this.errCode = stream.read(this.errCode, 0, true);
      this.voteInfo = (LiveVoteInfo)stream.read(cache_voteInfo, 1, false);
   }

   /**
    * errCode is always written. voteInfo is written only when non-null.
    */
   public final void writeTo(JceOutputStream stream) {
      stream.write(this.errCode, 0);
      if(this.voteInfo != null) {
         stream.write(this.voteInfo, 1);
      }

   }
}
