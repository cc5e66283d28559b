/*
 * Bundles live-process data as a JCE struct. It holds a required list of LiveTabModuleInfo on tag
 * 0, plus these optional fields: a LiveVoteInfo, a list of ActorInfo, a gift flag, a ShareItem and
 * a string on tags 1 to 5. The static block builds one template per object-typed tag for readFrom
 * to decode against. writeTo mirrors the read order, writing the module list and the flag always
 * and the rest only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveProcessInfo extends JceStruct {
   static ArrayList<ActorInfo> cache_actorList;
   static LiveVoteInfo cache_teamList;
   /**
    * Each list template carries one default element, and each struct template is a default
    * instance, only to tell readFrom the type to decode.
    */
   static ArrayList<LiveTabModuleInfo> cache_moduleList = new ArrayList<>();
   static ShareItem cache_shareItem;
   public ArrayList<ActorInfo> actorList;
   public ArrayList<LiveTabModuleInfo> moduleList;
   public LiveVoteInfo teamList;
   public String propsDatakey;
   public ShareItem shareItem;
   public boolean isGiftUse;

   static {
      LiveTabModuleInfo moduleInfo = new LiveTabModuleInfo();
      cache_moduleList.add(moduleInfo);
      cache_teamList = new LiveVoteInfo();
      cache_actorList = new ArrayList<>();
      ActorInfo actorInfo = new ActorInfo();
      cache_actorList.add(actorInfo);
      cache_shareItem = new ShareItem();
   }

   public LiveProcessInfo() {
      this.moduleList = null;
      this.teamList = null;
      this.actorList = null;
      // isGiftUse defaults to true, so input without tag 3 read into a fresh object leaves gifting
      // marked as in use.
      this.isGiftUse = true;
      this.shareItem = null;
      this.propsDatakey = "";
   }

   public LiveProcessInfo(ArrayList<LiveTabModuleInfo> moduleList, LiveVoteInfo teamList, ArrayList<ActorInfo> actorList, boolean isGiftUse, ShareItem shareItem, String propsDatakey) {
      this.moduleList = null;
      this.teamList = null;
      this.actorList = null;
      this.isGiftUse = true;
      this.shareItem = null;
      this.propsDatakey = "";
      this.moduleList = moduleList;
      this.teamList = teamList;
      this.actorList = actorList;
      this.isGiftUse = isGiftUse;
      this.shareItem = shareItem;
      this.propsDatakey = propsDatakey;
   }

   public final void readFrom(JceInputStream stream) {
      // The module list is the sole required tag, so input without tag 0 fails the read.
      this.moduleList = (ArrayList)stream.read(cache_moduleList, 0, true);
      this.teamList = (LiveVoteInfo)stream.read(cache_teamList, 1, false);
      this.actorList = (ArrayList)stream.read(cache_actorList, 2, false);
      this.isGiftUse = stream.read(this.isGiftUse, 3, false);
      this.shareItem = (ShareItem)stream.read(cache_shareItem, 4, false);
      this.propsDatakey = stream.readString(5, false);
   }

   public final void writeTo(JceOutputStream stream) {
      // moduleList is written unconditionally to match its required read, so it must be non-null
      // before writing.
      stream.write(this.moduleList, 0);
      if(this.teamList != null) {
         stream.write(this.teamList, 1);
      }

      if(this.actorList != null) {
         stream.write(this.actorList, 2);
      }

      stream.write(this.isGiftUse, 3);
      if(this.shareItem != null) {
         stream.write(this.shareItem, 4);
      }

      if(this.propsDatakey != null) {
         stream.write(this.propsDatakey, 5);
      }

   }
}
