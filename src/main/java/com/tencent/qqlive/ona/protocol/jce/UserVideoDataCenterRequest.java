/*
 * Holds one paging string, pageContext, sent as optional Jce tag 0; writeTo skips a null value,
 * and readFrom reads the tag as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserVideoDataCenterRequest extends JceStruct {
   public String pageContext = "";

   public UserVideoDataCenterRequest() {
   }

   public UserVideoDataCenterRequest(String pageContext) {
      this.pageContext = pageContext;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      if(this.pageContext != null) {
         out.write(this.pageContext, 0);
      }

   }

   @Override
   public void readFrom(JceInputStream in) {
      this.pageContext = in.readString(0, false);
   }
}
