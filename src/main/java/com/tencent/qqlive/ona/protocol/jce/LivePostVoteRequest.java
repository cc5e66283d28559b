/*
 * Submits a vote as a JCE struct: a required vote id on tag 0 and an optional list of
 * LiveVoteSubject on tag 1. The list is decoded through a one-element static template and is
 * written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LivePostVoteRequest extends JceStruct {
   /**
    * The template holds a single default LiveVoteSubject solely so the reader knows the element
    * type.
    */
   static ArrayList<LiveVoteSubject> cache_voteSubjects = new ArrayList<>();
   public String voteId;
   public ArrayList<LiveVoteSubject> voteSubjects;

   static {
      LiveVoteSubject subject = new LiveVoteSubject();
      cache_voteSubjects.add(subject);
   }

   public LivePostVoteRequest() {
      this.voteId = "";
      this.voteSubjects = null;
   }

   public LivePostVoteRequest(String voteId, ArrayList<LiveVoteSubject> voteSubjects) {
      this.voteId = "";
      this.voteSubjects = null;
      this.voteId = voteId;
      this.voteSubjects = voteSubjects;
   }

   /**
    * A missing vote id fails the read. A missing subject list leaves voteSubjects without a
    * decoded list.
    */
   public final void readFrom(JceInputStream stream) {
      this.voteId = stream.readString(0, true);
      this.voteSubjects = (ArrayList)stream.read(cache_voteSubjects, 1, false);
   }

   /**
    * voteId is written without a null check, so it must be set, while a null subject list simply
    * drops tag 1.
    */
   public final void writeTo(JceOutputStream stream) {
      stream.write(this.voteId, 0);
      if(this.voteSubjects != null) {
         stream.write(this.voteSubjects, 1);
      }

   }
}
