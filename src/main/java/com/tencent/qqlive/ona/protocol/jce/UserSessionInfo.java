/*
 * Bundles a SessionPublicInfo and a UserInfo as required Jce tags 0 and 1; readFrom uses the
 * static cache instances as type templates for the two nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserSessionInfo extends JceStruct {
   static SessionPublicInfo cache_publicInfo = new SessionPublicInfo();
   static UserInfo cache_userInfo = new UserInfo();
   public SessionPublicInfo publicInfo = null;
   public UserInfo userInfo = null;

   public UserSessionInfo() {
   }

   public UserSessionInfo(SessionPublicInfo publicInfo, UserInfo userInfo) {
      this.publicInfo = publicInfo;
      this.userInfo = userInfo;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      // Both tags are required on read, so writeTo always writes both.
      out.write(this.publicInfo, 0);
      out.write(this.userInfo, 1);
   }

   @Override
   public void readFrom(JceInputStream in) {
      this.publicInfo = (SessionPublicInfo)in.read(cache_publicInfo, 0, true);
      this.userInfo = (UserInfo)in.read(cache_userInfo, 1, true);
   }
}
