/*
 * Request for video details made of seven optional strings on tags 0 to 6, a list of strings on
 * tag 7 and an AdRequestInfo on tag 8, all serialized with JCE. writeTo skips any null field and
 * readFrom requires no tag, so any of them may be absent. Defaults are set in the constructors
 * rather than in field initializers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoDetailsRequest extends JceStruct {
   /**
    * Template list and struct that readFrom uses to learn the types for tags 7 and 8; the static
    * block fills both once when the class loads.
    */
   static ArrayList<String> cache_adContextList = new ArrayList<String>();
   static AdRequestInfo cache_adRequestInfo;
   public String lid;
   public String cid;
   public String vid;
   public String historyVid;
   public String expansion;
   public String outWebId;
   public String sessionId;
   public ArrayList<String> adContextList;
   public AdRequestInfo adRequestInfo;

   static {
      // The list needs one element so the reader can tell that it holds strings.
      cache_adContextList.add("");
      cache_adRequestInfo = new AdRequestInfo();
   }

   public VideoDetailsRequest() {
      this.lid = "";
      this.cid = "";
      this.vid = "";
      this.historyVid = "";
      this.expansion = "";
      this.outWebId = "";
      this.sessionId = "";
      this.adContextList = null;
      this.adRequestInfo = null;
   }

   public VideoDetailsRequest(String lid, String cid, String vid, String historyVid, String expansion, String outWebId, String sessionId, ArrayList<String> adContextList, AdRequestInfo adRequestInfo) {
      // Each field is first reset to its default and then overwritten with its argument, so after
      // construction each field holds exactly the value passed in, nulls included.
      this.lid = "";
      this.cid = "";
      this.vid = "";
      this.historyVid = "";
      this.expansion = "";
      this.outWebId = "";
      this.sessionId = "";
      this.adContextList = null;
      this.adRequestInfo = null;
      this.lid = lid;
      this.cid = cid;
      this.vid = vid;
      this.historyVid = historyVid;
      this.expansion = expansion;
      this.outWebId = outWebId;
      this.sessionId = sessionId;
      this.adContextList = adContextList;
      this.adRequestInfo = adRequestInfo;
   }

   @Override
   public void writeTo(JceOutputStream _os) {
      if (null != this.lid) {
         _os.write(this.lid, 0);
      }

      if (null != this.cid) {
         _os.write(this.cid, 1);
      }

      if (null != this.vid) {
         _os.write(this.vid, 2);
      }

      if (null != this.historyVid) {
         _os.write(this.historyVid, 3);
      }

      if (null != this.expansion) {
         _os.write(this.expansion, 4);
      }

      if (null != this.outWebId) {
         _os.write(this.outWebId, 5);
      }

      if (null != this.sessionId) {
         _os.write(this.sessionId, 6);
      }

      if (null != this.adContextList) {
         _os.write(this.adContextList, 7);
      }

      if (null != this.adRequestInfo) {
         _os.write(this.adRequestInfo, 8);
      }

   }

   @Override
   public void readFrom(JceInputStream _is) {
      this.lid = _is.readString(0, false);
      this.cid = _is.readString(1, false);
      this.vid = _is.readString(2, false);
      this.historyVid = _is.readString(3, false);
      this.expansion = _is.readString(4, false);
      this.outWebId = _is.readString(5, false);
      this.sessionId = _is.readString(6, false);
      // Raw ArrayList cast: the elements are whatever the reader builds from the String template.
      this.adContextList = (ArrayList)_is.read(cache_adContextList, 7, false);
      this.adRequestInfo = (AdRequestInfo)_is.read(cache_adRequestInfo, 8, false);
   }
}
