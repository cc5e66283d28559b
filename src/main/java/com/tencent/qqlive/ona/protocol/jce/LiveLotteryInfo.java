/*
 * Describes a lottery entry as a JCE struct: four strings plus a nested Action. The title on tag 0
 * is required, and the other four fields are optional on tags 1 to 4. readFrom and writeTo use the
 * same tag numbers, so the two must stay in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveLotteryInfo extends JceStruct {
   /**
    * Shared Action template that tells readFrom which struct type to decode for tag 3.
    */
   static Action cache_action = new Action();
   public String bgColor;
   public Action action;
   public String desc;
   public String iconUrl;
   public String title;

   public LiveLotteryInfo() {
      this.title = "";
      this.iconUrl = "";
      this.bgColor = "";
      // action starts null while the strings start empty, so a default instance writes tags 0, 1,
      // 2 and 4 but not 3.
      this.action = null;
      this.desc = "";
   }

   public LiveLotteryInfo(String title, String iconUrl, String bgColor, Action action, String desc) {
      this.title = "";
      this.iconUrl = "";
      this.bgColor = "";
      this.action = null;
      this.desc = "";
      this.title = title;
      this.iconUrl = iconUrl;
      this.bgColor = bgColor;
      this.action = action;
      this.desc = desc;
   }

   /**
    * Only the title is required, so missing tag 0 fails the read.
    */
   public final void readFrom(JceInputStream stream) {
      this.title = stream.readString(0, true);
      this.iconUrl = stream.readString(1, false);
      this.bgColor = stream.readString(2, false);
      this.action = (Action)stream.read(cache_action, 3, false);
      this.desc = stream.readString(4, false);
   }

   /**
    * The title goes out unconditionally because it is required on read. Null optional fields are
    * skipped.
    */
   public final void writeTo(JceOutputStream stream) {
      stream.write(this.title, 0);
      if(this.iconUrl != null) {
         stream.write(this.iconUrl, 1);
      }

      if(this.bgColor != null) {
         stream.write(this.bgColor, 2);
      }

      if(this.action != null) {
         stream.write(this.action, 3);
      }

      if(this.desc != null) {
         stream.write(this.desc, 4);
      }

   }
}
