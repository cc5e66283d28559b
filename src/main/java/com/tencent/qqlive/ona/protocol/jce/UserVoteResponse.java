/*
 * Answers a vote request with an error code at tag 0 and a required list of VoteData at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserVoteResponse extends JceStruct {
   /**
    * Static list with one default VoteData, built in the static block, used as the element type
    * template for decoding tag 1.
    */
   static ArrayList<VoteData> cache_voteList;
   public int errCode = 0;
   public ArrayList<VoteData> voteList = null;

   public UserVoteResponse() {
   }

   public UserVoteResponse(int errCode, ArrayList<VoteData> voteList) {
      this.errCode = errCode;
      this.voteList = voteList;
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.write(this.errCode, 0);
      out.write(this.voteList, 1);
   }

   @Override
   public void readFrom(JceInputStream in) {
      this.errCode = in.read(this.errCode, 0, true);
      this.voteList = (ArrayList)in.read(cache_voteList, 1, true);
   }

   static {
      cache_voteList = new ArrayList();
      VoteData item = new VoteData();
      cache_voteList.add(item);
   }
}
