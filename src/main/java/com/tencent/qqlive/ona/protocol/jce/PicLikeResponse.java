/*
 * Carries the like reply's error code as a required JCE field at tag 0, written by writeTo and
 * read back by readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PicLikeResponse extends JceStruct {
   public int errCode = 0;

   public PicLikeResponse() {
   }

   public PicLikeResponse(int errCode) {
      this.errCode = errCode;
   }

   public void writeTo(JceOutputStream out) {
      out.write(this.errCode, 0);
   }

   public void readFrom(JceInputStream in) {
      this.errCode = in.read(this.errCode, 0, true);
   }
}
