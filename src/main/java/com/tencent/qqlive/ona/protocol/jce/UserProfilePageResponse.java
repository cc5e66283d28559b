/*
 * Carries a user's profile page reply: an error code, a status, a tip line, an avatar URL,
 * nikeName and an introduction, encoded to and decoded from a Jce stream under tags 0 to 5.
 * writeTo and readFrom must keep the same tag for each field, since the peer matches fields by
 * tag, not by position.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserProfilePageResponse extends JceStruct {
   public int errCode = 0;
   public int status = 0;
   public String topTips = "";
   public String avatarUrl = "";
   public String nikeName = "";
   public String introduction = "";

   public UserProfilePageResponse() {
   }

   public UserProfilePageResponse(int errCode, int status, String topTips, String avatarUrl, String nikeName, String introduction) {
      this.errCode = errCode;
      this.status = status;
      this.topTips = topTips;
      this.avatarUrl = avatarUrl;
      this.nikeName = nikeName;
      this.introduction = introduction;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.write(this.errCode, 0);
      out.write(this.status, 1);
      // Null strings are skipped rather than written, so the reader sees that tag as absent; only
      // errCode is read as required.
      if(this.topTips != null) {
         out.write(this.topTips, 2);
      }

      if(this.avatarUrl != null) {
         out.write(this.avatarUrl, 3);
      }

      if(this.nikeName != null) {
         out.write(this.nikeName, 4);
      }

      if(this.introduction != null) {
         out.write(this.introduction, 5);
      }

   }

   @Override
   public void readFrom(JceInputStream in) {
      this.errCode = in.read(this.errCode, 0, true);
      this.status = in.read(this.status, 1, false);
      this.topTips = in.readString(2, false);
      this.avatarUrl = in.readString(3, false);
      this.nikeName = in.readString(4, false);
      this.introduction = in.readString(5, false);
   }
}
