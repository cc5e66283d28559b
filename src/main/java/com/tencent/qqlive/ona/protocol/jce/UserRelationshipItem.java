/*
 * Pairs a list of ActorInfo entries with an extra info string and serializes both as optional Jce
 * tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserRelationshipItem extends JceStruct {
   /**
    * Holds a single default ActorInfo and serves as the type template handed to the stream when
    * decoding tag 0; it is static, so every instance shares it, and it is filled in the static
    * block.
    */
   static ArrayList<ActorInfo> cache_actorList;
   public ArrayList<ActorInfo> actorList = null;
   public String extraInfo = "";

   public UserRelationshipItem() {
   }

   public UserRelationshipItem(ArrayList<ActorInfo> actorList, String extraInfo) {
      this.actorList = actorList;
      this.extraInfo = extraInfo;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      if(this.actorList != null) {
         out.write(this.actorList, 0);
      }

      if(this.extraInfo != null) {
         out.write(this.extraInfo, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream in) {
      this.actorList = (ArrayList)in.read(cache_actorList, 0, false);
      this.extraInfo = in.readString(1, false);
   }

   static {
      cache_actorList = new ArrayList();
      ActorInfo item = new ActorInfo();
      cache_actorList.add(item);
   }
}
