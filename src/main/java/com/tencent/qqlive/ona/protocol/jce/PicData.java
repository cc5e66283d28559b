/*
 * Describes one picture as a JCE struct: a required image URL at tag 0, an optional thumbnail URL
 * at tag 1 and a byte image type at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PicData extends JceStruct {
   public String imgUrl = "";
   public String thumbUrl = "";
   public byte imgType = 0;

   public PicData() {
   }

   public PicData(String imgUrl, String thumbUrl, byte imgType) {
      this.imgUrl = imgUrl;
      this.thumbUrl = thumbUrl;
      this.imgType = imgType;
   }

   public void writeTo(JceOutputStream out) {
      out.write(this.imgUrl, 0);
      if(this.thumbUrl != null) {
         out.write(this.thumbUrl, 1);
      }

      out.write(this.imgType, 2);
   }

   public void readFrom(JceInputStream in) {
      this.imgUrl = in.readString(0, true);
      this.thumbUrl = in.readString(1, false);
      // If tag 2 is absent, imgType keeps its current value, which is 0 on a fresh instance.
      this.imgType = in.read(this.imgType, 2, false);
   }
}
