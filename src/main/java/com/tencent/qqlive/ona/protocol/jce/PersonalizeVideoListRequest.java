/*
 * Requests a page of personalized videos as a JCE struct. pageSize and msgtype are required on
 * decode at tags 0 and 1, and an optional item list at tag 2 is omitted by writeTo when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PersonalizeVideoListRequest extends JceStruct {
   /**
    * Holds a single PersonalizeVideoItem that tells the decoder the element type of the list at
    * tag 2.
    */
   static ArrayList<PersonalizeVideoItem> cache_itemList = new ArrayList<>();
   public int pageSize = 0;
   public int msgtype = 0;
   public ArrayList<PersonalizeVideoItem> itemList = null;

   static {
      PersonalizeVideoItem videoItem = new PersonalizeVideoItem();
      cache_itemList.add(videoItem);
   }

   public PersonalizeVideoListRequest() {
   }

   public PersonalizeVideoListRequest(int pageSize, int msgtype, ArrayList<PersonalizeVideoItem> itemList) {
      this.pageSize = pageSize;
      this.msgtype = msgtype;
      this.itemList = itemList;
   }

   public void writeTo(JceOutputStream out) {
      out.write(this.pageSize, 0);
      out.write(this.msgtype, 1);
      if(this.itemList != null) {
         out.write(this.itemList, 2);
      }

   }

   public void readFrom(JceInputStream in) {
      this.pageSize = in.read(this.pageSize, 0, true);
      this.msgtype = in.read(this.msgtype, 1, true);
      this.itemList = (ArrayList)in.read(cache_itemList, 2, false);
   }
}
