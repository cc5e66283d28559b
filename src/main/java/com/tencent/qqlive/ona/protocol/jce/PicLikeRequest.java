/*
 * Sends a like or unlike of a picture feed as a JCE struct. feedId, dataKey and isLike are
 * required at tags 0 to 2, and an optional seq string follows at tag 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PicLikeRequest extends JceStruct {
   public String feedId = "";
   public String dataKey = "";
   public boolean isLike = false;
   public String seq = "";

   public PicLikeRequest() {
   }

   public PicLikeRequest(String feedId, String dataKey, boolean isLike, String seq) {
      this.feedId = feedId;
      this.dataKey = dataKey;
      this.isLike = isLike;
      this.seq = seq;
   }

   public void writeTo(JceOutputStream out) {
      out.write(this.feedId, 0);
      out.write(this.dataKey, 1);
      out.write(this.isLike, 2);
      // Neither writeTo nor readFrom uses tag 3, so seq must stay at tag 4 on both sides for the
      // two to agree.
      if(this.seq != null) {
         out.write(this.seq, 4);
      }

   }

   public void readFrom(JceInputStream in) {
      this.feedId = in.readString(0, true);
      this.dataKey = in.readString(1, true);
      this.isLike = in.read(this.isLike, 2, true);
      this.seq = in.readString(4, false);
   }
}
