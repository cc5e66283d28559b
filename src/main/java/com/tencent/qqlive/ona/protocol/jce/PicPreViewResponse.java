/*
 * Returns the data for a picture preview as a JCE struct with thirteen fields at tags 0 to 12.
 * errCode and feedId are required when decoding, and the rest are optional: an ActorInfo, a
 * ShareItem, content, comment and like counts, feedAction, picLikeDataKey, isLike, actionBars and
 * the report strings. Nested structs and the action bar list decode against static templates built
 * once in the static block. writeTo skips any null reference field except feedId, which it always
 * writes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PicPreViewResponse extends JceStruct {
   /**
    * Shared templates passed to the decoder in readFrom so it knows which struct types to build;
    * readFrom never assigns to them.
    */
   static ActorInfo cache_actorInfo;
   static ShareItem cache_shareItem;
   static Action cache_feedAction;
   static ArrayList<ActionBarInfo> cache_actionBars;
   public int errCode = 0;
   public String feedId = "";
   public ActorInfo actorInfo = null;
   public ShareItem shareItem = null;
   public String content = "";
   public int commentCount = 0;
   public int likeCount = 0;
   public Action feedAction = null;
   public String picLikeDataKey = "";
   /**
    * Defaults to true, and an absent tag 9 on decode keeps the current value, so a fresh instance
    * decodes as liked unless the input carries tag 9.
    */
   public boolean isLike = true;
   public ArrayList<ActionBarInfo> actionBars = null;
   public String reportKey = "";
   public String reportParams = "";

   static {
      cache_actorInfo = new ActorInfo();
      cache_shareItem = new ShareItem();
      cache_feedAction = new Action();
      cache_actionBars = new ArrayList<>();
      ActionBarInfo barInfo = new ActionBarInfo();
      cache_actionBars.add(barInfo);
   }

   public PicPreViewResponse() {
   }

   public PicPreViewResponse(int errCode, String feedId, ActorInfo actorInfo, ShareItem shareItem, String content, int commentCount, int likeCount, Action feedAction, String picLikeDataKey, boolean isLike, ArrayList<ActionBarInfo> actionBars, String reportKey, String reportParams) {
      this.errCode = errCode;
      this.feedId = feedId;
      this.actorInfo = actorInfo;
      this.shareItem = shareItem;
      this.content = content;
      this.commentCount = commentCount;
      this.likeCount = likeCount;
      this.feedAction = feedAction;
      this.picLikeDataKey = picLikeDataKey;
      this.isLike = isLike;
      this.actionBars = actionBars;
      this.reportKey = reportKey;
      this.reportParams = reportParams;
   }

   public void writeTo(JceOutputStream out) {
      out.write(this.errCode, 0);
      out.write(this.feedId, 1);
      if(this.actorInfo != null) {
         out.write(this.actorInfo, 2);
      }

      if(this.shareItem != null) {
         out.write(this.shareItem, 3);
      }

      if(this.content != null) {
         out.write(this.content, 4);
      }

      // The counts are ints with no null state, so both are always written, zero included.
      out.write(this.commentCount, 5);
      out.write(this.likeCount, 6);
      if(this.feedAction != null) {
         out.write(this.feedAction, 7);
      }

      if(this.picLikeDataKey != null) {
         out.write(this.picLikeDataKey, 8);
      }

      out.write(this.isLike, 9);
      if(this.actionBars != null) {
         out.write(this.actionBars, 10);
      }

      if(this.reportKey != null) {
         out.write(this.reportKey, 11);
      }

      if(this.reportParams != null) {
         out.write(this.reportParams, 12);
      }

   }

   public void readFrom(JceInputStream in) {
      this.errCode = in.read(this.errCode, 0, true);
      this.feedId = in.readString(1, true);
      this.actorInfo = (ActorInfo)in.read(cache_actorInfo, 2, false);
      this.shareItem = (ShareItem)in.read(cache_shareItem, 3, false);
      this.content = in.readString(4, false);
      this.commentCount = in.read(this.commentCount, 5, false);
      this.likeCount = in.read(this.likeCount, 6, false);
      this.feedAction = (Action)in.read(cache_feedAction, 7, false);
      this.picLikeDataKey = in.readString(8, false);
      this.isLike = in.read(this.isLike, 9, false);
      // The single ActionBarInfo in cache_actionBars tells the decoder the element type of the
      // list at tag 10.
      this.actionBars = (ArrayList)in.read(cache_actionBars, 10, false);
      this.reportKey = in.readString(11, false);
      this.reportParams = in.readString(12, false);
   }
}
