/*
 * Carries one light-effect entry as a tagged struct that can be written to and read from the JCE
 * binary format, with eight string fields on tags 0 to 7. The constructors set the fields, writeTo
 * emits them in ascending tag order, and readFrom reads the same tags back. Tag 0 is the only
 * required field. Each other tag may be left out of the encoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveLightEffectInfo extends JceStruct {
   public String adImageUrl;
   public String effectH5Url;
   public String effectId;
   public String starHeadUrl;
   public String starId;
   public String starName;
   public String subTitle;
   public String title;

   /**
    * Every string starts as "" rather than null, so a default instance written at once emits all
    * eight tags.
    */
   public LiveLightEffectInfo() {
      this.effectId = "";
      this.starId = "";
      this.adImageUrl = "";
      this.starName = "";
      this.starHeadUrl = "";
      this.title = "";
      this.subTitle = "";
      this.effectH5Url = "";
   }

   /**
    * The fields are first reset to "" and then overwritten by the arguments, so a null argument
    * leaves that field null and writeTo then omits its tag.
    */
   public LiveLightEffectInfo(String effectId, String starId, String adImageUrl, String starName, String starHeadUrl, String title, String subTitle, String effectH5Url) {
      this.effectId = "";
      this.starId = "";
      this.adImageUrl = "";
      this.starName = "";
      this.starHeadUrl = "";
      this.title = "";
      this.subTitle = "";
      this.effectH5Url = "";
      this.effectId = effectId;
      this.starId = starId;
      this.adImageUrl = adImageUrl;
      this.starName = starName;
      this.starHeadUrl = starHeadUrl;
      this.title = title;
      this.subTitle = subTitle;
      this.effectH5Url = effectH5Url;
   }

   /**
    * Tag 0 is read as required, so input without an effect id fails here. Tags 1 to 7 are
    * optional, so their absence does not stop the read.
    */
   public final void readFrom(JceInputStream stream) {
      this.effectId = stream.readString(0, true);
      this.starId = stream.readString(1, false);
      this.adImageUrl = stream.readString(2, false);
      this.starName = stream.readString(3, false);
      this.starHeadUrl = stream.readString(4, false);
      this.title = stream.readString(5, false);
      this.subTitle = stream.readString(6, false);
      this.effectH5Url = stream.readString(7, false);
   }

   /**
    * The effect id is written without a null check because tag 0 is mandatory for readers, so it
    * must be set before writing. The optional strings are skipped when null, which drops their
    * tags from the output.
    */
   public final void writeTo(JceOutputStream stream) {
      stream.write(this.effectId, 0);
      if(this.starId != null) {
         stream.write(this.starId, 1);
      }

      if(this.adImageUrl != null) {
         stream.write(this.adImageUrl, 2);
      }

      if(this.starName != null) {
         stream.write(this.starName, 3);
      }

      if(this.starHeadUrl != null) {
         stream.write(this.starHeadUrl, 4);
      }

      if(this.title != null) {
         stream.write(this.title, 5);
      }

      if(this.subTitle != null) {
         stream.write(this.subTitle, 6);
      }

      if(this.effectH5Url != null) {
         stream.write(this.effectH5Url, 7);
      }

   }
}
