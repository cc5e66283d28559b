/*
 * Describes one personalized video entry as a JCE struct with fourteen tagged fields at tags 0 to
 * 13. The static cache_ fields are built once in the static block and serve only as type templates
 * when readFrom decodes nested structs and lists. Tags 0 to 3 (imageUrl, id, title, subTitle) are
 * required on read and are written without a null check. Every later reference field is optional
 * and is skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PersonalizeVideoItem extends JceStruct {
   /**
    * Each cache list holds exactly one element so the decoder can learn the element type. The same
    * objects are shared by every instance and every decode call.
    */
   static ArrayList<HyperlinksKeyWord> cache_keyWordList = new ArrayList<>();
   static Action cache_action;
   static VideoAttentItem cache_attentItem;
   static ArrayList<MarkLabel> cache_markLabelList;
   static ShareItem cache_shareItem;
   public String imageUrl = "";
   public String id = "";
   public String title = "";
   public String subTitle = "";
   public ArrayList<HyperlinksKeyWord> keyWordList = null;
   public Action action = null;
   public String reportKey = "";
   public VideoAttentItem attentItem = null;
   public long validTime = 0L;
   public String playerImgUrl = "";
   public byte watched = 0;
   public ArrayList<MarkLabel> markLabelList = null;
   public ShareItem shareItem = null;
   public String reportParams = "";

   static {
      // Runs once at class load, so every template exists before any readFrom call can use it.
      HyperlinksKeyWord keyWord = new HyperlinksKeyWord();
      cache_keyWordList.add(keyWord);
      cache_action = new Action();
      cache_attentItem = new VideoAttentItem();
      cache_markLabelList = new ArrayList<>();
      MarkLabel markLabel = new MarkLabel();
      cache_markLabelList.add(markLabel);
      cache_shareItem = new ShareItem();
   }

   public PersonalizeVideoItem() {
   }

   public PersonalizeVideoItem(String imageUrl, String id, String title, String subTitle, ArrayList<HyperlinksKeyWord> keyWordList, Action action, String reportKey, VideoAttentItem attentItem, long validTime, String playerImgUrl, byte watched, ArrayList<MarkLabel> markLabelList, ShareItem shareItem, String reportParams) {
      this.imageUrl = imageUrl;
      this.id = id;
      this.title = title;
      this.subTitle = subTitle;
      this.keyWordList = keyWordList;
      this.action = action;
      this.reportKey = reportKey;
      this.attentItem = attentItem;
      this.validTime = validTime;
      this.playerImgUrl = playerImgUrl;
      this.watched = watched;
      this.markLabelList = markLabelList;
      this.shareItem = shareItem;
      this.reportParams = reportParams;
   }

   /**
    * Fields go out in ascending tag order. The first four strings are written without a null
    * check, matching their required status in readFrom.
    */
   public void writeTo(JceOutputStream out) {
      out.write(this.imageUrl, 0);
      out.write(this.id, 1);
      out.write(this.title, 2);
      out.write(this.subTitle, 3);
      if(this.keyWordList != null) {
         out.write(this.keyWordList, 4);
      }

      if(this.action != null) {
         out.write(this.action, 5);
      }

      if(this.reportKey != null) {
         out.write(this.reportKey, 6);
      }

      if(this.attentItem != null) {
         out.write(this.attentItem, 7);
      }

      // validTime (a long) and watched (a byte) have no null state, so they are always written,
      // zero included.
      out.write(this.validTime, 8);
      if(this.playerImgUrl != null) {
         out.write(this.playerImgUrl, 9);
      }

      out.write(this.watched, 10);
      if(this.markLabelList != null) {
         out.write(this.markLabelList, 11);
      }

      if(this.shareItem != null) {
         out.write(this.shareItem, 12);
      }

      if(this.reportParams != null) {
         out.write(this.reportParams, 13);
      }

   }

   public void readFrom(JceInputStream in) {
      // Tags 0 to 3 are read as required, so input lacking any of them fails to decode rather than
      // producing an item with empty strings.
      this.imageUrl = in.readString(0, true);
      this.id = in.readString(1, true);
      this.title = in.readString(2, true);
      this.subTitle = in.readString(3, true);
      // The raw ArrayList cast is unchecked; the element type, here HyperlinksKeyWord, comes from
      // the template list.
      this.keyWordList = (ArrayList)in.read(cache_keyWordList, 4, false);
      this.action = (Action)in.read(cache_action, 5, false);
      this.reportKey = in.readString(6, false);
      this.attentItem = (VideoAttentItem)in.read(cache_attentItem, 7, false);
      this.validTime = in.read(this.validTime, 8, false);
      this.playerImgUrl = in.readString(9, false);
      this.watched = in.read(this.watched, 10, false);
      this.markLabelList = (ArrayList)in.read(cache_markLabelList, 11, false);
      this.shareItem = (ShareItem)in.read(cache_shareItem, 12, false);
      this.reportParams = in.readString(13, false);
   }
}
