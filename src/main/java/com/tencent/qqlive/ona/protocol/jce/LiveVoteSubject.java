/*
 * Models one question inside a live vote as a JCE struct. It holds type codes, a title and id, the
 * list of LiveVoteOptionInfo options, two lists of option id strings, a vote count, an image and
 * selectMax. writeTo and readFrom use tags 0 to 10 in the same order, and tags 0 to 4 are required
 * on read. Three static prototype lists tell readFrom the element types of tags 3, 6 and 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveVoteSubject extends JceStruct  {
    /**
     * Each cache list is filled once in the static block with a single default element, an empty
     * string for the two id lists, which is used only as a type sample.
     */
    static ArrayList<LiveVoteOptionInfo> cache_options;
    static ArrayList<String> cache_voteResultOptionIds;
    static ArrayList<String> cache_voteOptionIds;
    public int optionType;
    public String title;
    public String subjectId;
    public ArrayList<LiveVoteOptionInfo> options;
    public int dataType;
    public String desc;
    public ArrayList<String> voteResultOptionIds;
    public ArrayList<String> voteOptionIds;
    public int voteCount;
    public String subjectImage;
    public int selectMax;
    
    /**
     * All three lists default to null, so writeTo leaves out tags 6 and 7 for a fresh instance.
     */
    public LiveVoteSubject() {
        this.optionType = 0;
        this.title = "";
        this.subjectId = "";
        this.options = null;
        this.dataType = 0;
        this.desc = "";
        this.voteResultOptionIds = null;
        this.voteOptionIds = null;
        this.voteCount = 0;
        this.subjectImage = "";
        this.selectMax = 0;
    }
    
    public LiveVoteSubject(final int optionType, final String title, final String subjectId, final ArrayList<LiveVoteOptionInfo> options, final int dataType, final String desc, final ArrayList<String> voteResultOptionIds, final ArrayList<String> voteOptionIds, final int voteCount, final String subjectImage, final int selectMax) {
        this.optionType = optionType;
        this.title = title;
        this.subjectId = subjectId;
        this.options = options;
        this.dataType = dataType;
        this.desc = desc;
        this.voteResultOptionIds = voteResultOptionIds;
        this.voteOptionIds = voteOptionIds;
        this.voteCount = voteCount;
        this.subjectImage = subjectImage;
        this.selectMax = selectMax;
    }
    
    /**
     * Tags 0 to 4 are written unconditionally, matching the tags readFrom requires. The two id
     * lists and the optional strings are skipped when null, while voteCount and selectMax are
     * always written.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.optionType, 0);
        jceOutputStream.write(this.title, 1);
        jceOutputStream.write(this.subjectId, 2);
        jceOutputStream.write(this.options, 3);
        jceOutputStream.write(this.dataType, 4);
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 5);
        }
        if (this.voteResultOptionIds != null) {
            jceOutputStream.write(this.voteResultOptionIds, 6);
        }
        if (this.voteOptionIds != null) {
            jceOutputStream.write(this.voteOptionIds, 7);
        }
        jceOutputStream.write(this.voteCount, 8);
        if (this.subjectImage != null) {
            jceOutputStream.write(this.subjectImage, 9);
        }
        jceOutputStream.write(this.selectMax, 10);
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.optionType = jceInputStream.read(this.optionType, 0, true);
        this.title = jceInputStream.readString(1, true);
        this.subjectId = jceInputStream.readString(2, true);
        // options is required and is decoded using a one-element LiveVoteOptionInfo list as the
        // sample, so each element is read as a LiveVoteOptionInfo struct.
        this.options = (ArrayList<LiveVoteOptionInfo>)jceInputStream.read(LiveVoteSubject.cache_options, 3, true);
        this.dataType = jceInputStream.read(this.dataType, 4, true);
        this.desc = jceInputStream.readString(5, false);
        // The id lists at tags 6 and 7 are optional and use lists holding one empty string to mark
        // their elements as String.
        this.voteResultOptionIds = (ArrayList<String>)jceInputStream.read(LiveVoteSubject.cache_voteResultOptionIds, 6, false);
        this.voteOptionIds = (ArrayList<String>)jceInputStream.read(LiveVoteSubject.cache_voteOptionIds, 7, false);
        this.voteCount = jceInputStream.read(this.voteCount, 8, false);
        this.subjectImage = jceInputStream.readString(9, false);
        this.selectMax = jceInputStream.read(this.selectMax, 10, false);
    }
    
    static {
        (LiveVoteSubject.cache_options = new ArrayList<LiveVoteOptionInfo>()).add(new LiveVoteOptionInfo());
        (LiveVoteSubject.cache_voteResultOptionIds = new ArrayList<String>()).add("");
        (LiveVoteSubject.cache_voteOptionIds = new ArrayList<String>()).add("");
    }
}
