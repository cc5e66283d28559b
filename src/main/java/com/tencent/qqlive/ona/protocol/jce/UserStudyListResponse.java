/*
 * Answers a study list request with an error code at tag 0 and an ONAUserStudyPoster at tag 1,
 * both required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserStudyListResponse extends JceStruct {
   /**
    * Static default instance passed to read as the template that gives the struct type of tag 1;
    * it is shared by every UserStudyListResponse.
    */
   static ONAUserStudyPoster cache_studyPosterList = new ONAUserStudyPoster();
   public int errCode = 0;
   public ONAUserStudyPoster studyPosterList = null;

   public UserStudyListResponse() {
   }

   public UserStudyListResponse(int errCode, ONAUserStudyPoster studyPosterList) {
      this.errCode = errCode;
      this.studyPosterList = studyPosterList;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.write(this.errCode, 0);
      out.write(this.studyPosterList, 1);
   }

   @Override
   public void readFrom(JceInputStream in) {
      this.errCode = in.read(this.errCode, 0, true);
      this.studyPosterList = (ONAUserStudyPoster)in.read(cache_studyPosterList, 1, true);
   }
}
