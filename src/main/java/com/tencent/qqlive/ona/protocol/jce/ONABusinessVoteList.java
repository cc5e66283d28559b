/*
 * Serialises a vote list with its counters, title texts, labels, dialogs and sharing data to and
 * from JCE tags 0 to 13. Tags 0 to 3 (voteList and the three counters) are read as required and
 * written without checks, while tags 4 to 13 are optional and written only when non-null. The
 * static cache_ samples are shared by all instances and give the reader the concrete list element,
 * map key and value, and struct types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ONABusinessVoteList extends JceStruct {
    /**
     * Gets one ActorInfo in the static block; the reader takes the element type for tag 0 from it.
     */
    static ArrayList<ActorInfo> cache_voteList = new ArrayList<>();
    static Action cache_action;
    static ArrayList<MarkLabel> cache_markLabelList;
    static Map<String, CommonDialogInfo> cache_dialogs;
    static AppInfo cache_appInfo;
    static Action cache_sharePageAction;
    static ShareItem cache_mShareItem;

    static {
        // Runs at class load; each collection sample gets exactly one entry so its element, or key
        // and value, types are known before any readFrom.
        ActorInfo actorInfo = new ActorInfo();
        cache_voteList.add(actorInfo);
        cache_action = new Action();
        cache_markLabelList = new ArrayList<>();
        MarkLabel markLabel = new MarkLabel();
        cache_markLabelList.add(markLabel);
        cache_dialogs = new HashMap<>();
        CommonDialogInfo commonDialogInfo = new CommonDialogInfo();
        // The key and value put here act only as type samples for decoding the String keys and
        // CommonDialogInfo values of tag 8.
        cache_dialogs.put("", commonDialogInfo);
        cache_appInfo = new AppInfo();
        cache_sharePageAction = new Action();
        cache_mShareItem = new ShareItem();
    }

    /**
     * Required field: it must be a non-null list before writeTo, which writes tag 0 without a
     * check.
     */
    public ArrayList<ActorInfo> voteList = null;
    /**
     * voteLimit, votedCount and bottleCount sit on required tags 1 to 3; no bound or relation
     * between them is enforced in this class.
     */
    public int voteLimit = 0;
    public int votedCount = 0;
    public int bottleCount = 0;
    public String title = "";
    public String subhead = "";
    public Action action = null;
    public ArrayList<MarkLabel> markLabelList = null;
    /**
     * Written whole at tag 8 when non-null; an empty map is still written, since only null is
     * skipped.
     */
    public Map<String, CommonDialogInfo> dialogs = null;
    public AppInfo appInfo = null;
    public Action sharePageAction = null;
    public ShareItem mShareItem = null;
    public String reportParams = "";
    public String reportKey = "";

    public ONABusinessVoteList() {
    }

    /**
     * Assigns each argument as given; the lists and the map are shared with the caller rather than
     * copied.
     */
    public ONABusinessVoteList(ArrayList<ActorInfo> voteList, int voteLimit, int votedCount, int bottleCount, String title, String subhead, Action action, ArrayList<MarkLabel> markLabelList, Map<String, CommonDialogInfo> dialogs, AppInfo appInfo, Action sharePageAction, ShareItem mShareItem, String reportParams, String reportKey) {
        this.voteList = voteList;
        this.voteLimit = voteLimit;
        this.votedCount = votedCount;
        this.bottleCount = bottleCount;
        this.title = title;
        this.subhead = subhead;
        this.action = action;
        this.markLabelList = markLabelList;
        this.dialogs = dialogs;
        this.appInfo = appInfo;
        this.sharePageAction = sharePageAction;
        this.mShareItem = mShareItem;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    /**
     * Writes tags 0 to 3 unconditionally and the rest only when non-null. A default-constructed
     * object has voteList null, so it must be filled before this call; with voteList set and the
     * rest at defaults the output carries tags 0, 1, 2, 3, 4, 5, 12 and 13, the last four being
     * the "" strings.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.voteList, 0);
        jceOutputStream.write(this.voteLimit, 1);
        jceOutputStream.write(this.votedCount, 2);
        jceOutputStream.write(this.bottleCount, 3);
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
        if (this.dialogs != null) {
            jceOutputStream.write(this.dialogs, 8);
        }
        if (this.appInfo != null) {
            jceOutputStream.write(this.appInfo, 9);
        }
        if (this.sharePageAction != null) {
            jceOutputStream.write(this.sharePageAction, 10);
        }
        if (this.mShareItem != null) {
            jceOutputStream.write(this.mShareItem, 11);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 12);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 13);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 3 are read with require set, so a stream missing any of them fails to decode
        // before the optional tags are reached.
        this.voteList = (ArrayList) jceInputStream.read(cache_voteList, 0, true);
        this.voteLimit = jceInputStream.read(this.voteLimit, 1, true);
        this.votedCount = jceInputStream.read(this.votedCount, 2, true);
        this.bottleCount = jceInputStream.read(this.bottleCount, 3, true);
        this.title = jceInputStream.readString(4, false);
        this.subhead = jceInputStream.readString(5, false);
        this.action = (Action) jceInputStream.read(cache_action, 6, false);
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 7, false);
        // Raw Map cast; the key and value types come from the cache_dialogs samples, not from this
        // cast.
        this.dialogs = (Map) jceInputStream.read(cache_dialogs, 8, false);
        this.appInfo = (AppInfo) jceInputStream.read(cache_appInfo, 9, false);
        this.sharePageAction = (Action) jceInputStream.read(cache_sharePageAction, 10, false);
        this.mShareItem = (ShareItem) jceInputStream.read(cache_mShareItem, 11, false);
        this.reportParams = jceInputStream.readString(12, false);
        this.reportKey = jceInputStream.readString(13, false);
    }
}
