/*
 * Carries a video's introduction data and converts it to and from the JCE tagged binary format.
 * The data is a poster plus optional text, string and label lists, key/value detail lists and an
 * action. writeTo emits each field under a fixed tag from 0 to 11 and readFrom decodes the same
 * tags, so a tag changed in one method must change in the other and in every peer exchanging this
 * struct. The static cache_ objects are shared by all instances and serve only as type templates
 * for readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoIntroduction extends JceStruct {
    public Poster poster;
    public String text;
    public ArrayList<ActorList> actorInfo;
    public ArrayList<String> lineLabel;
    public String datakey;
    public ArrayList<String> relateDataKey;
    public ArrayList<KVItem> detailInfo;
    public String subhead;
    public Action action;
    public ArrayList<MarkLabel> subMarkLabelList;
    public ArrayList<KVItem> subDetailInfo;
    public ArrayList<MarkLabel> markLabelList;
    /**
     * Decoding templates, one per struct or list field; they are built once in the static
     * initializer and, being static, every readFrom call on any instance passes the same objects.
     */
    static Poster cache_poster;
    static ArrayList<ActorList> cache_actorInfo;
    static ArrayList<String> cache_lineLabel;
    static ArrayList<String> cache_relateDataKey;
    static ArrayList<KVItem> cache_detailInfo;
    static Action cache_action;
    static ArrayList<MarkLabel> cache_subMarkLabelList;
    static ArrayList<KVItem> cache_subDetailInfo;
    static ArrayList<MarkLabel> cache_markLabelList;
    
    /**
     * Starts strings as empty and every struct or list as null, so writing a fresh instance emits
     * tags 1, 4 and 7 as empty strings and leaves out tags 2, 3, 5, 6 and 8 to 11.
     */
    public VideoIntroduction() {
        this.poster = null;
        this.text = "";
        this.actorInfo = null;
        this.lineLabel = null;
        this.datakey = "";
        this.relateDataKey = null;
        this.detailInfo = null;
        this.subhead = "";
        this.action = null;
        this.subMarkLabelList = null;
        this.subDetailInfo = null;
        this.markLabelList = null;
    }
    
    /**
     * Assigns the defaults first and then overwrites each one with its argument, so the result
     * holds exactly what was passed; a null text, datakey or subhead stays null and writeTo then
     * skips that tag.
     */
    public VideoIntroduction(final Poster poster, final String text, final ArrayList<ActorList> actorInfo, final ArrayList<String> lineLabel, final String datakey, final ArrayList<String> relateDataKey, final ArrayList<KVItem> detailInfo, final String subhead, final Action action, final ArrayList<MarkLabel> subMarkLabelList, final ArrayList<KVItem> subDetailInfo, final ArrayList<MarkLabel> markLabelList) {
        this.poster = null;
        this.text = "";
        this.actorInfo = null;
        this.lineLabel = null;
        this.datakey = "";
        this.relateDataKey = null;
        this.detailInfo = null;
        this.subhead = "";
        this.action = null;
        this.subMarkLabelList = null;
        this.subDetailInfo = null;
        this.markLabelList = null;
        this.poster = poster;
        this.text = text;
        this.actorInfo = actorInfo;
        this.lineLabel = lineLabel;
        this.datakey = datakey;
        this.relateDataKey = relateDataKey;
        this.detailInfo = detailInfo;
        this.subhead = subhead;
        this.action = action;
        this.subMarkLabelList = subMarkLabelList;
        this.subDetailInfo = subDetailInfo;
        this.markLabelList = markLabelList;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // The poster is written with no null check, matching the required read of tag 0, so an
        // instance needs a poster before writeTo is called.
        jceOutputStream.write(this.poster, 0);
        // From tag 1 onward a field is written only when non-null, so null means absent on the
        // wire; for example actorInfo = null produces no tag 2.
        if (this.text != null) {
            jceOutputStream.write(this.text, 1);
        }
        if (this.actorInfo != null) {
            jceOutputStream.write(this.actorInfo, 2);
        }
        if (this.lineLabel != null) {
            jceOutputStream.write(this.lineLabel, 3);
        }
        if (this.datakey != null) {
            jceOutputStream.write(this.datakey, 4);
        }
        if (this.relateDataKey != null) {
            jceOutputStream.write(this.relateDataKey, 5);
        }
        if (this.detailInfo != null) {
            jceOutputStream.write(this.detailInfo, 6);
        }
        if (this.subhead != null) {
            jceOutputStream.write(this.subhead, 7);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 8);
        }
        if (this.subMarkLabelList != null) {
            jceOutputStream.write(this.subMarkLabelList, 9);
        }
        if (this.subDetailInfo != null) {
            jceOutputStream.write(this.subDetailInfo, 10);
        }
        if (this.markLabelList != null) {
            jceOutputStream.write(this.markLabelList, 11);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Tag 0 is read with the required flag set, so a stream without it makes the read fail
        // rather than yield an object with no poster.
        this.poster = (Poster)jceInputStream.read(VideoIntroduction.cache_poster, 0, true);
        // Optional fields are assigned whatever the reader returns for a missing tag, not the
        // value they held before, so text need not keep the constructor's empty string after a
        // read.
        this.text = jceInputStream.readString(1, false);
        this.actorInfo = (ArrayList<ActorList>)jceInputStream.read(VideoIntroduction.cache_actorInfo, 2, false);
        this.lineLabel = (ArrayList<String>)jceInputStream.read(VideoIntroduction.cache_lineLabel, 3, false);
        this.datakey = jceInputStream.readString(4, false);
        this.relateDataKey = (ArrayList<String>)jceInputStream.read(VideoIntroduction.cache_relateDataKey, 5, false);
        this.detailInfo = (ArrayList<KVItem>)jceInputStream.read(VideoIntroduction.cache_detailInfo, 6, false);
        this.subhead = jceInputStream.readString(7, false);
        this.action = (Action)jceInputStream.read(VideoIntroduction.cache_action, 8, false);
        this.subMarkLabelList = (ArrayList<MarkLabel>)jceInputStream.read(VideoIntroduction.cache_subMarkLabelList, 9, false);
        this.subDetailInfo = (ArrayList<KVItem>)jceInputStream.read(VideoIntroduction.cache_subDetailInfo, 10, false);
        this.markLabelList = (ArrayList<MarkLabel>)jceInputStream.read(VideoIntroduction.cache_markLabelList, 11, false);
    }
    
    static {
        // Each list template gets one element because generic types are erased at runtime, and
        // that element is what tells the reader which type to decode each entry as.
        VideoIntroduction.cache_poster = new Poster();
        (VideoIntroduction.cache_actorInfo = new ArrayList<ActorList>()).add(new ActorList());
        (VideoIntroduction.cache_lineLabel = new ArrayList<String>()).add("");
        (VideoIntroduction.cache_relateDataKey = new ArrayList<String>()).add("");
        (VideoIntroduction.cache_detailInfo = new ArrayList<KVItem>()).add(new KVItem());
        VideoIntroduction.cache_action = new Action();
        (VideoIntroduction.cache_subMarkLabelList = new ArrayList<MarkLabel>()).add(new MarkLabel());
        (VideoIntroduction.cache_subDetailInfo = new ArrayList<KVItem>()).add(new KVItem());
        (VideoIntroduction.cache_markLabelList = new ArrayList<MarkLabel>()).add(new MarkLabel());
    }
    
}
