/*
 * Holds the fields a client sends to change its profile (avatar URL, nickName and introduction)
 * and moves them through a Jce stream under tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserProfileUploadRequest extends JceStruct {
   public String avatarUrl = "";
   public String nickName = "";
   public String introduction = "";

   public UserProfileUploadRequest() {
   }

   public UserProfileUploadRequest(String avatarUrl, String nickName, String introduction) {
      this.avatarUrl = avatarUrl;
      this.nickName = nickName;
      this.introduction = introduction;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      // Each field is written only when non-null, which is why readFrom reads all three as
      // optional.
      if(this.avatarUrl != null) {
         out.write(this.avatarUrl, 0);
      }

      if(this.nickName != null) {
         out.write(this.nickName, 1);
      }

      if(this.introduction != null) {
         out.write(this.introduction, 2);
      }

   }

   @Override
   public void readFrom(JceInputStream in) {
      this.avatarUrl = in.readString(0, false);
      this.nickName = in.readString(1, false);
      this.introduction = in.readString(2, false);
   }
}
