/*
 * Holds a list of text lines, images, a face URL, detail text, a comment count, a type, an action
 * and two icon URL lists, and converts them to and from the tagged JCE binary format. writeTo puts
 * the fields under tags 0 to 8 in ascending order, and readFrom reads the same tags back in the
 * same order. readFrom takes the element and struct types from the static cache_ templates. Only
 * tag 0 (content) is required on read; tags 1 to 8 may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAFanNewsWithImgList extends JceStruct {
   static ArrayList<String> cache_content;
   static ArrayList<VideoImage> cache_imgList;
   static Action cache_action;
   static ArrayList<String> cache_leftIconUrl;
   static ArrayList<String> cache_rightIconUrl;
   public ArrayList<String> content = null;
   public ArrayList<VideoImage> imgList = null;
   public String faceUrl = "";
   public String detailInfo = "";
   public int commentNum = 0;
   public int type = 0;
   public Action action = null;
   public ArrayList<String> leftIconUrl = null;
   public ArrayList<String> rightIconUrl = null;

   public ONAFanNewsWithImgList() {
   }

   public ONAFanNewsWithImgList(ArrayList<String> content, ArrayList<VideoImage> imgList, String faceUrl, String detailInfo, int commentNum, int type, Action action, ArrayList<String> leftIconUrl, ArrayList<String> rightIconUrl) {
      this.content = content;
      this.imgList = imgList;
      this.faceUrl = faceUrl;
      this.detailInfo = detailInfo;
      this.commentNum = commentNum;
      this.type = type;
      this.action = action;
      this.leftIconUrl = leftIconUrl;
      this.rightIconUrl = rightIconUrl;
   }

   public final void writeTo(JceOutputStream out) {
      // content is written without a null check because readFrom requires tag 0, so callers must
      // set it before calling writeTo.
      out.write(this.content, 0);
      if(this.imgList != null) {
         out.write(this.imgList, 1);
      }

      if(this.faceUrl != null) {
         out.write(this.faceUrl, 2);
      }

      if(this.detailInfo != null) {
         out.write(this.detailInfo, 3);
      }

      // The two ints are always written; on read, a missing tag 4 or 5 keeps the field's current
      // value, which is 0 on a fresh instance.
      out.write(this.commentNum, 4);
      out.write(this.type, 5);
      if(this.action != null) {
         out.write(this.action, 6);
      }

      if(this.leftIconUrl != null) {
         out.write(this.leftIconUrl, 7);
      }

      if(this.rightIconUrl != null) {
         out.write(this.rightIconUrl, 8);
      }

   }

   public final void readFrom(JceInputStream in) {
      this.content = (ArrayList)in.read(cache_content, 0, true);
      this.imgList = (ArrayList)in.read(cache_imgList, 1, false);
      this.faceUrl = in.readString(2, false);
      this.detailInfo = in.readString(3, false);
      this.commentNum = in.read(this.commentNum, 4, false);
      this.type = in.read(this.type, 5, false);
      this.action = (Action)in.read(cache_action, 6, false);
      this.leftIconUrl = (ArrayList)in.read(cache_leftIconUrl, 7, false);
      this.rightIconUrl = (ArrayList)in.read(cache_rightIconUrl, 8, false);
   }

   static {
      // Each template list holds one element so the stream can tell which element type to build
      // when decoding that list; the read relies on the element's type, not its content.
      cache_content = new ArrayList<>();
      cache_content.add("");
      cache_imgList = new ArrayList<>();
      VideoImage image = new VideoImage();
      cache_imgList.add(image);
      cache_action = new Action();
      cache_leftIconUrl = new ArrayList<>();
      cache_leftIconUrl.add("");
      cache_rightIconUrl = new ArrayList<>();
      cache_rightIconUrl.add("");
   }
}
