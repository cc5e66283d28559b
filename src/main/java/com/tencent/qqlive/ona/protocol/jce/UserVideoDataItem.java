/*
 * Holds one item of five strings (title, subTitle, reportKey, reportParams and reportEventId),
 * each an optional Jce tag from 0 to 4. writeTo skips any null string and readFrom reads every tag
 * as optional, so an item with all fields null is empty on the wire and still decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserVideoDataItem extends JceStruct {
   public String title = "";
   public String subTitle = "";
   public String reportKey = "";
   public String reportParams = "";
   public String reportEventId = "";

   public UserVideoDataItem() {
   }

   public UserVideoDataItem(String title, String subTitle, String reportKey, String reportParams, String reportEventId) {
      this.title = title;
      this.subTitle = subTitle;
      this.reportKey = reportKey;
      this.reportParams = reportParams;
      this.reportEventId = reportEventId;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      if(this.title != null) {
         out.write(this.title, 0);
      }

      if(this.subTitle != null) {
         out.write(this.subTitle, 1);
      }

      if(this.reportKey != null) {
         out.write(this.reportKey, 2);
      }

      if(this.reportParams != null) {
         out.write(this.reportParams, 3);
      }

      if(this.reportEventId != null) {
         out.write(this.reportEventId, 4);
      }

   }

   /**
    * Tags are read in the same rising order writeTo uses, and no tag number can change unless the
    * peer changes with it.
    */
   @Override
   public void readFrom(JceInputStream in) {
      this.title = in.readString(0, false);
      this.subTitle = in.readString(1, false);
      this.reportKey = in.readString(2, false);
      this.reportParams = in.readString(3, false);
      this.reportEventId = in.readString(4, false);
   }
}
