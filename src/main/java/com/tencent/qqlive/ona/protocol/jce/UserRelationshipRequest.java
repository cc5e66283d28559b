/*
 * Wraps a list of data key strings, written as the single required Jce tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserRelationshipRequest extends JceStruct {
   /**
    * Template list holding one empty string, added in the static block, that tells the decoder tag
    * 0 holds strings.
    */
   static ArrayList<String> cache_dataKeyList = new ArrayList();
   public ArrayList<String> dataKeyList = null;

   public UserRelationshipRequest() {
   }

   public UserRelationshipRequest(ArrayList<String> dataKeyList) {
      this.dataKeyList = dataKeyList;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.write(this.dataKeyList, 0);
   }

   @Override
   public void readFrom(JceInputStream in) {
      this.dataKeyList = (ArrayList)in.read(cache_dataKeyList, 0, true);
   }

   static {
      cache_dataKeyList.add("");
   }
}
