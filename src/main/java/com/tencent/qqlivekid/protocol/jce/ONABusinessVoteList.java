/*
 * Holds a block made of a list of ActorInfo entries, three int counters, title and subhead
 * strings, an Action, a MarkLabel list, a map of CommonDialogInfo values, an AppInfo, a second
 * Action, a ShareItem and a report string, and converts it to and from the JCE tagged binary
 * format. writeTo emits each field under a fixed tag from 0 to 12, and readFrom reads the same
 * tags back, so the two must stay aligned with each other and with whatever peer reads or writes
 * this struct. The static cache_ objects are type templates that readFrom hands to the input
 * stream. display and displaySimple print the fields in tag order for debugging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ONABusinessVoteList extends JceStruct implements Cloneable {
    /**
     * Static templates shared by every instance; readFrom passes them to JceInputStream only so
     * the stream knows which type to build for each tag.
     */
    static Action cache_action;
    static AppInfo cache_appInfo;
    /**
     * The single ActorInfo added in the static block tells the decoder the element type for tag 0;
     * its contents do not matter.
     */
    static ArrayList<ActorInfo> cache_voteList = new ArrayList<>();
    static ArrayList<MarkLabel> cache_markLabelList;
    /**
     * The one entry put in the static block gives the decoder the key and value types for tag 8.
     */
    static Map<String, CommonDialogInfo> cache_dialogs;
    static ShareItem cache_mShareItem;
    static Action cache_sharePageAction;
    public Action action = null;
    public AppInfo appInfo = null;
    public int bottleCount = 0;
    public String reportParams = "";
    public String subhead = "";
    public String title = "";
    /**
     * Null by default, yet tag 0 is written with no null check and readFrom treats it as required,
     * unlike the nullable fields from tag 4 on.
     */
    public ArrayList<ActorInfo> voteList = null;
    public int voteLimit = 0;
    public int votedCount = 0;
    public ShareItem mShareItem = null;
    public ArrayList<MarkLabel> markLabelList = null;
    public Action sharePageAction = null;
    public Map<String, CommonDialogInfo> dialogs = null;


    static {
        // Each template collection gets one default element so the decoder can learn its element
        // types; the Action, AppInfo and ShareItem templates are plain default instances.
        ActorInfo actorInfo = new ActorInfo();
        cache_voteList.add(actorInfo);
        cache_action = new Action();
        cache_markLabelList = new ArrayList<>();
        MarkLabel markLabel = new MarkLabel();
        cache_markLabelList.add(markLabel);
        cache_dialogs = new HashMap<>();
        CommonDialogInfo dialogInfo = new CommonDialogInfo();
        cache_dialogs.put("", dialogInfo);
        cache_appInfo = new AppInfo();
        cache_sharePageAction = new Action();
        cache_mShareItem = new ShareItem();
    }

    public ONABusinessVoteList() {
    }

    /**
     * Assigns every argument directly with no copying or null checks, so the lists and the map
     * passed in stay shared with the caller.
     */
    public ONABusinessVoteList(ArrayList<ActorInfo> voteList, int voteLimit, int votedCount, int bottleCount, String title, String subhead, Action action, ArrayList<MarkLabel> markLabelList, Map<String, CommonDialogInfo> dialogs, AppInfo appInfo, Action sharePageAction, ShareItem mShareItem,String reportParams) {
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
        this.reportParams=reportParams;
    }

    public ArrayList<ActorInfo> getVoteList() {
        return this.voteList;
    }

    public void setVoteList(ArrayList<ActorInfo> voteList) {
        this.voteList = voteList;
    }

    public int getVoteLimit() {
        return this.voteLimit;
    }

    public void setVoteLimit(int voteLimit) {
        this.voteLimit = voteLimit;
    }

    public int getVotedCount() {
        return this.votedCount;
    }

    public void setVotedCount(int votedCount) {
        this.votedCount = votedCount;
    }

    public int getBottleCount() {
        return this.bottleCount;
    }

    public void setBottleCount(int bottleCount) {
        this.bottleCount = bottleCount;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubhead() {
        return this.subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public ArrayList<MarkLabel> getMarkLabelList() {
        return this.markLabelList;
    }

    public void setMarkLabelList(ArrayList<MarkLabel> markLabelList) {
        this.markLabelList = markLabelList;
    }

    public Map<String, CommonDialogInfo> getDialogs() {
        return this.dialogs;
    }

    public void setDialogs(Map<String, CommonDialogInfo> dialogs) {
        this.dialogs = dialogs;
    }

    public AppInfo getAppInfo() {
        return this.appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public Action getSharePageAction() {
        return this.sharePageAction;
    }

    public void setSharePageAction(Action sharePageAction) {
        this.sharePageAction = sharePageAction;
    }


    public ShareItem getMShareItem() {
        return this.mShareItem;
    }

    public void setMShareItem(ShareItem mShareItem) {
        this.mShareItem = mShareItem;
    }


    public String getReportParams() {
        return this.reportParams;
    }
    
    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    /**
     * Compares all thirteen fields pairwise with JceUtil.equals, ints included, and returns true
     * only when every pair matches.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONABusinessVoteList other = (ONABusinessVoteList) o;
        if (JceUtil.equals(this.voteList, other.voteList) && 
			JceUtil.equals(this.voteLimit, other.voteLimit) && 
			JceUtil.equals(this.votedCount, other.votedCount) && 
			JceUtil.equals(this.bottleCount, other.bottleCount) && 
			JceUtil.equals(this.title, other.title) && 
			JceUtil.equals(this.subhead, other.subhead) && 
			JceUtil.equals(this.action, other.action) && 
			JceUtil.equals(this.markLabelList, other.markLabelList) && 
			JceUtil.equals(this.dialogs, other.dialogs) && 
			JceUtil.equals(this.appInfo, other.appInfo) && 
			JceUtil.equals(this.sharePageAction, other.sharePageAction) && 
			JceUtil.equals(this.mShareItem, other.mShareItem)&&
			JceUtil.equals(this.reportParams, other.reportParams)){
            return true;
        }
        return false;
    }

    /**
     * Every instance hashes to 0, which stays consistent with equals; the exception is thrown and
     * caught here only to print a stack trace on each call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the lists, the map and the nested
     * structs with this instance.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }


    /**
     * Tags 0 to 3 are always written; tags 4 to 12 are left out when the field is null, and the
     * reader's optional reads accept their absence.
     */
    @Override
	public void writeTo(JceOutputStream _os) {
        _os.write(this.voteList, 0);
        _os.write(this.voteLimit, 1);
        _os.write(this.votedCount, 2);
        _os.write(this.bottleCount, 3);
        if (this.title != null) {
            _os.write(this.title, 4);
        }
        if (this.subhead != null) {
            _os.write(this.subhead, 5);
        }
        if (this.action != null) {
            _os.write(this.action, 6);
        }
        if (this.markLabelList != null) {
            _os.write(this.markLabelList, 7);
        }
        if (this.dialogs != null) {
            _os.write(this.dialogs, 8);
        }
        if (this.appInfo != null) {
            _os.write(this.appInfo, 9);
        }
        if (this.sharePageAction != null) {
            _os.write(this.sharePageAction, 10);
        }

        if (this.mShareItem != null) {
            _os.write(this.mShareItem, 11);
        }
        // reportParams is the last constructor argument but goes out under tag 12; the tag number,
        // not the argument order, is what the wire format and readFrom depend on.
        if (this.reportParams != null) {
            _os.write(this.reportParams, 12);
        }
    }

    /**
     * Reads tags 0 to 3 as required, so a stream missing any of them makes the read fail. Optional
     * strings come back null when their tag is absent. For example, a stream without tag 4 leaves
     * title null even though the field starts as an empty string, and a later writeTo then skips
     * tag 4.
     */
    @Override
	public void readFrom(JceInputStream _is) {
        // The raw ArrayList cast is unchecked; the element type comes from the ActorInfo placed in
        // the template list.
        this.voteList = (ArrayList) _is.read(cache_voteList, 0, true);
        this.voteLimit = _is.read(this.voteLimit, 1, true);
        this.votedCount = _is.read(this.votedCount, 2, true);
        this.bottleCount = _is.read(this.bottleCount, 3, true);
        this.title = _is.readString(4, false);
        this.subhead = _is.readString(5, false);
        // Each struct read is given a template, and the template's type decides what the stream
        // decodes for that tag.
        this.action = (Action) _is.read(cache_action, 6, false);
        this.markLabelList = (ArrayList) _is.read(cache_markLabelList, 7, false);
        this.dialogs = (Map) _is.read(cache_dialogs, 8, false);
        this.appInfo = (AppInfo) _is.read(cache_appInfo, 9, false);
        this.sharePageAction = (Action) _is.read(cache_sharePageAction, 10, false);

        this.mShareItem = (ShareItem) _is.read(cache_mShareItem, 11, false);
        this.reportParams = _is.readString(12, false);
    }

    /**
     * Appends each field with its name at the given indent level, in tag order, to the caller's
     * StringBuilder.
     */
    @Override
	public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.voteList, "voteList");
		_ds.display(this.voteLimit, "voteLimit");
		_ds.display(this.votedCount, "votedCount");
		_ds.display(this.bottleCount, "bottleCount");
		_ds.display(this.title, "title");
		_ds.display(this.subhead, "subhead");
		_ds.display(this.action, "action");
		_ds.display(this.markLabelList, "markLabelList");
		_ds.display(this.dialogs, "dialogs");
		_ds.display(this.appInfo, "appInfo");
		_ds.display(this.sharePageAction, "sharePageAction");

		_ds.display(this.mShareItem, "mShareItem");
		_ds.display(this.reportParams, "reportParams");
	}

    @Override
	public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.voteList, true);
		_ds.displaySimple(this.voteLimit, true);
		_ds.displaySimple(this.votedCount, true);
		_ds.displaySimple(this.bottleCount, true);
		_ds.displaySimple(this.title, true);
		_ds.displaySimple(this.subhead, true);
		_ds.displaySimple(this.action, true);
		_ds.displaySimple(this.markLabelList, true);
		_ds.displaySimple(this.dialogs, true);
		_ds.displaySimple(this.appInfo, true);
		_ds.displaySimple(this.sharePageAction, true);

		_ds.displaySimple(this.mShareItem, true);
		_ds.displaySimple(this.reportParams, false);
	}

    /**
     * Short name with the jce prefix; fullClassName returns the package-qualified form.
     */
    public String className() {
        return "jce.ONABusinessVoteList";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONABusinessVoteList";
    }
}
