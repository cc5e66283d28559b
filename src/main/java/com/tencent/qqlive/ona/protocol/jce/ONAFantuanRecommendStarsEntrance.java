/*
 * Carries one Poster plus report key and params, mapped to JCE tags 0 to 2. The poster is written
 * without a null check and is required on read, where cache_poster serves as its type template.
 * The two strings are written only when non-null and are read as optional, so either can be
 * missing without failing the read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAFantuanRecommendStarsEntrance extends JceStruct {
   static Poster cache_poster = new Poster();
   public Poster poster = null;
   public String reportKey = "";
   public String reportParams = "";

   public ONAFantuanRecommendStarsEntrance() {
   }

   public ONAFantuanRecommendStarsEntrance(Poster poster, String reportKey, String reportParams) {
      this.poster = poster;
      this.reportKey = reportKey;
      this.reportParams = reportParams;
   }

   public final void writeTo(JceOutputStream out) {
      out.write(this.poster, 0);
      if(this.reportKey != null) {
         out.write(this.reportKey, 1);
      }

      if(this.reportParams != null) {
         out.write(this.reportParams, 2);
      }

   }

   public final void readFrom(JceInputStream in) {
      this.poster = (Poster)in.read(cache_poster, 0, true);
      this.reportKey = in.readString(1, false);
      this.reportParams = in.readString(2, false);
   }
}
