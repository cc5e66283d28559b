/*
 * Requests recommendations with a required pid on tag 0 and an optional page-context string on tag
 * 1, both starting as "".
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveRecommendRequest extends JceStruct {
   public String pageContext;
   public String pid;

   public LiveRecommendRequest() {
      this.pid = "";
      this.pageContext = "";
   }

   public LiveRecommendRequest(String pid, String pageContext) {
      this.pid = "";
      this.pageContext = "";
      this.pid = pid;
      this.pageContext = pageContext;
   }

   /**
    * pid missing from the input fails the read. pageContext is optional.
    */
   public final void readFrom(JceInputStream stream) {
      this.pid = stream.readString(0, true);
      this.pageContext = stream.readString(1, false);
   }

   /**
    * pid is written without a null check, while a null pageContext omits tag 1.
    */
   public final void writeTo(JceOutputStream stream) {
      stream.write(this.pid, 0);
      if(this.pageContext != null) {
         stream.write(this.pageContext, 1);
      }

   }
}
