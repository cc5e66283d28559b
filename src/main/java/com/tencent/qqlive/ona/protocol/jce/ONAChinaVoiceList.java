/*
 * Encodes a list of actor entries with its labels, flags, sharing data and reporting strings under
 * JCE tags 0 to 15. No tag is required: writeTo skips every null field and readFrom reads each tag
 * as optional, so any subset of fields may travel. The static cache_ collections each hold one
 * sample element (an ActorInfo, a MarkLabel, a String or an Integer) that gives the reader the
 * element type for tags 2, 7, 8, 13 and 15.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAChinaVoiceList extends JceStruct {
    /**
     * Gets its one ActorInfo element in the static block; that element is the type sample for tag
     * 2.
     */
    static ArrayList<ActorInfo> cache_actorInfoList = new ArrayList<>();
    static Action cache_action;
    static ArrayList<MarkLabel> cache_markLabelList;
    static ArrayList<String> cache_optFlags;
    static ShareItem cache_shareItem;
    static ArrayList<String> cache_blackList;
    static ArrayList<Integer> cache_groupSizeList;

    static {
        // Populates each list sample with a single element at class load, so every collection tag
        // has an element type before any readFrom.
        ActorInfo actorInfo = new ActorInfo();
        cache_actorInfoList.add(actorInfo);
        cache_action = new Action();
        cache_markLabelList = new ArrayList<>();
        MarkLabel markLabel = new MarkLabel();
        cache_markLabelList.add(markLabel);
        cache_optFlags = new ArrayList<>();
        // Serves only as a String element sample for optFlags at tag 8; blackList below gets the
        // same kind of sample for tag 13.
        cache_optFlags.add("");
        cache_shareItem = new ShareItem();
        cache_blackList = new ArrayList<>();
        cache_blackList.add("");
        cache_groupSizeList = new ArrayList<>();
        // Autoboxed Integer sample so that tag 15 decodes as a list of Integer.
        cache_groupSizeList.add(0);
    }

    /**
     * Every field here is a reference type, so each can be absent from the wire and writeTo checks
     * each for null.
     */
    public String type = "";
    public String dataKey = "";
    public ArrayList<ActorInfo> actorInfoList = null;
    public String propsDataKey = "";
    public String title = "";
    public String subhead = "";
    public Action action = null;
    public ArrayList<MarkLabel> markLabelList = null;
    public ArrayList<String> optFlags = null;
    public String unit = "";
    public String desc = "";
    public ShareItem shareItem = null;
    public String reportParams = "";
    public ArrayList<String> blackList = null;
    public String reportKey = "";
    /**
     * Highest tag in use, 15; a new field would take an unused tag in both writeTo and readFrom,
     * kept in ascending order.
     */
    public ArrayList<Integer> groupSizeList = null;

    public ONAChinaVoiceList() {
    }

    /**
     * Stores the arguments as given; all five lists are shared with the caller, not copied.
     */
    public ONAChinaVoiceList(String type, String dataKey, ArrayList<ActorInfo> actorInfoList, String propsDataKey, String title, String subhead, Action action, ArrayList<MarkLabel> markLabelList, ArrayList<String> optFlags, String unit, String desc, ShareItem shareItem, String reportParams, ArrayList<String> blackList, String reportKey, ArrayList<Integer> groupSizeList) {
        this.type = type;
        this.dataKey = dataKey;
        this.actorInfoList = actorInfoList;
        this.propsDataKey = propsDataKey;
        this.title = title;
        this.subhead = subhead;
        this.action = action;
        this.markLabelList = markLabelList;
        this.optFlags = optFlags;
        this.unit = unit;
        this.desc = desc;
        this.shareItem = shareItem;
        this.reportParams = reportParams;
        this.blackList = blackList;
        this.reportKey = reportKey;
        this.groupSizeList = groupSizeList;
    }

    /**
     * Writes tags 0 to 15 in ascending order, each only when its field is non-null. A default
     * object has every string "" and every list and struct null, so it writes tags 0, 1, 3, 4, 5,
     * 9, 10, 12 and 14 and nothing else; setting a string to null drops its tag from the output
     * entirely.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.type != null) {
            jceOutputStream.write(this.type, 0);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 1);
        }
        if (this.actorInfoList != null) {
            jceOutputStream.write(this.actorInfoList, 2);
        }
        if (this.propsDataKey != null) {
            jceOutputStream.write(this.propsDataKey, 3);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 4);
        }
        if (this.subhead != null) {
            jceOutputStream.write(this.subhead, 5);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 6);
        }
        if (this.markLabelList != null) {
            jceOutputStream.write(this.markLabelList, 7);
        }
        if (this.optFlags != null) {
            jceOutputStream.write(this.optFlags, 8);
        }
        if (this.unit != null) {
            jceOutputStream.write(this.unit, 9);
        }
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 10);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 11);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 12);
        }
        if (this.blackList != null) {
            jceOutputStream.write(this.blackList, 13);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 14);
        }
        if (this.groupSizeList != null) {
            jceOutputStream.write(this.groupSizeList, 15);
        }
    }

    /**
     * Reads each tag as optional in the same order as writeTo, so no single missing tag stops
     * decoding.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.readString(0, false);
        this.dataKey = jceInputStream.readString(1, false);
        this.actorInfoList = (ArrayList) jceInputStream.read(cache_actorInfoList, 2, false);
        this.propsDataKey = jceInputStream.readString(3, false);
        this.title = jceInputStream.readString(4, false);
        this.subhead = jceInputStream.readString(5, false);
        this.action = (Action) jceInputStream.read(cache_action, 6, false);
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 7, false);
        // Raw casts here and on the other list tags: element types come from the cache_ samples,
        // not from the cast, so each sample must match its field's declared element type.
        this.optFlags = (ArrayList) jceInputStream.read(cache_optFlags, 8, false);
        this.unit = jceInputStream.readString(9, false);
        this.desc = jceInputStream.readString(10, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 11, false);
        this.reportParams = jceInputStream.readString(12, false);
        this.blackList = (ArrayList) jceInputStream.read(cache_blackList, 13, false);
        this.reportKey = jceInputStream.readString(14, false);
        this.groupSizeList = (ArrayList) jceInputStream.read(cache_groupSizeList, 15, false);
    }
}
