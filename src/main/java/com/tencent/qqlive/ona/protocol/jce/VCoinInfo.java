/*
 * Carries a title, an iconUrl, an Action and a string-to-string signInTextMap as optional Jce tags
 * 0 to 3; writeTo skips any null field and readFrom reads every tag as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VCoinInfo extends JceStruct {
   /**
    * Both cache fields are set once in the static block: a blank Action as the struct template for
    * tag 2, and a map with one empty key and value as the template for tag 3.
    */
   static Action cache_action;
   static Map<String, String> cache_signInTextMap;
   public String title = "";
   public String iconUrl = "";
   public Action action = null;
   public Map<String, String> signInTextMap = null;

   public VCoinInfo() {
   }

   public VCoinInfo(String title, String iconUrl, Action action, Map<String, String> signInTextMap) {
      this.title = title;
      this.iconUrl = iconUrl;
      this.action = action;
      this.signInTextMap = signInTextMap;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      if(this.title != null) {
         out.write(this.title, 0);
      }

      if(this.iconUrl != null) {
         out.write(this.iconUrl, 1);
      }

      if(this.action != null) {
         out.write(this.action, 2);
      }

      if(this.signInTextMap != null) {
         out.write(this.signInTextMap, 3);
      }

   }

   @Override
   public void readFrom(JceInputStream in) {
      this.title = in.readString(0, false);
      this.iconUrl = in.readString(1, false);
      this.action = (Action)in.read(cache_action, 2, false);
      this.signInTextMap = (Map)in.read(cache_signInTextMap, 3, false);
   }

   static {
      cache_action = new Action();
      cache_signInTextMap = new HashMap();
      cache_signInTextMap.put("", "");
   }
}
