/*
 * Carries a list of ActorInfo entries together with integer counters, display strings, optional
 * nested structs, a string map and paging state as one JCE struct. writeTo and readFrom move each
 * field through a JCE stream under a fixed numeric tag from 0 to 12, and the two methods must keep
 * the same tag-to-field mapping for a round trip to work. readFrom decodes the nested lists, map
 * and structs by handing the stream the static cache_ prototypes, which the static initializer
 * fills when the class loads. display and displaySimple render the same fields in tag order for
 * debugging, and the getters and setters expose the public fields directly.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class BusinessVoteListResponse extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and read by readFrom only as type templates, so changing an element
     * or value type here changes how tags 1, 6, 7, 8, 9 and 12 are decoded.
     */
    static ArrayList<ActorInfo> cache_voteList = new ArrayList<>();
    static ArrayList<String> cache_lines;
    static GameDownloadItemData cache_apkInfo;
    static Map<String, CommonDialogInfo> cache_dialogs;
    static ShareItem cache_shareItem;
    static Action cache_sharePageAction;
    public int errCode = 0;
    public ArrayList<ActorInfo> voteList = null;
    public String voteIcon = "";
    public int voteLimit = 0;
    public int votedCount = 0;
    public int bottleCount = 0;
    public ArrayList<String> lines = null;
    public GameDownloadItemData apkInfo = null;
    public Map<String, CommonDialogInfo> dialogs = null;
    public ShareItem shareItem = null;
    public String pageContext = "";
    /**
     * Starts as true, and readFrom passes the current value as the fallback for tag 11, so a new
     * object decoding a stream without tag 11 keeps true.
     */
    public boolean isHaveNextPage = true;
    public Action sharePageAction = null;

    // Prototype values the JCE reader uses to determine element types
    static {
        // A list prototype needs one element so the reader can learn the element type; an empty
        // list would carry none.
        cache_voteList.add(new ActorInfo());
        cache_lines = new ArrayList<>();
        cache_lines.add("");
        cache_apkInfo = new GameDownloadItemData();
        cache_dialogs = new HashMap<>();
        // The single entry supplies both the key type (String) and the value type
        // (CommonDialogInfo) for the map at tag 8.
        cache_dialogs.put("", new CommonDialogInfo());
        cache_shareItem = new ShareItem();
        cache_sharePageAction = new Action();
    }

    public BusinessVoteListResponse() {
    }

    /**
     * Stores every argument as given, with no null checks or copies, so the caller's lists, map
     * and structs become shared with this object.
     */
    public BusinessVoteListResponse(int errCode, ArrayList<ActorInfo> voteList, String voteIcon, int voteLimit, int votedCount, int bottleCount, ArrayList<String> lines, GameDownloadItemData apkInfo, Map<String, CommonDialogInfo> dialogs, ShareItem shareItem, String pageContext, boolean isHaveNextPage, Action sharePageAction) {
        this.errCode = errCode;
        this.voteList = voteList;
        this.voteIcon = voteIcon;
        this.voteLimit = voteLimit;
        this.votedCount = votedCount;
        this.bottleCount = bottleCount;
        this.lines = lines;
        this.apkInfo = apkInfo;
        this.dialogs = dialogs;
        this.shareItem = shareItem;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
        this.sharePageAction = sharePageAction;
    }

    /**
     * Always returns 0 after printing a stack trace, so every instance hashes alike and each call
     * writes a trace to standard error.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A non-null argument is cast without a type check, so an object of another class raises
        // ClassCastException; fields are then compared in tag order through JceUtil.equals,
        // stopping at the first mismatch.
        BusinessVoteListResponse bean = (BusinessVoteListResponse) o;
        return JceUtil.equals(this.errCode, bean.errCode) && JceUtil.equals(this.voteList, bean.voteList) && JceUtil.equals(this.voteIcon, bean.voteIcon) && JceUtil.equals(this.voteLimit, bean.voteLimit) && JceUtil.equals(this.votedCount, bean.votedCount) && JceUtil.equals(this.bottleCount, bean.bottleCount) && JceUtil.equals(this.lines, bean.lines) && JceUtil.equals(this.apkInfo, bean.apkInfo) && JceUtil.equals(this.dialogs, bean.dialogs) && JceUtil.equals(this.shareItem, bean.shareItem) && JceUtil.equals(this.pageContext, bean.pageContext) && JceUtil.equals(this.isHaveNextPage, bean.isHaveNextPage) && JceUtil.equals(this.sharePageAction, bean.sharePageAction);
    }

    public Object clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares voteList, lines, dialogs and
            // the nested structs with this object; the catch only satisfies the checked exception,
            // since the class implements Cloneable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // Tags 0, 1, 3, 4 and 5 are written unconditionally and read as required; the other
        // reference fields are skipped when null, which readFrom tolerates because it reads tags 2
        // and 6 to 12 as optional.
        _os.write(this.errCode, 0);
        _os.write((Collection) this.voteList, 1);
        if (this.voteIcon != null) {
            _os.write(this.voteIcon, 2);
        }
        _os.write(this.voteLimit, 3);
        _os.write(this.votedCount, 4);
        _os.write(this.bottleCount, 5);
        if (this.lines != null) {
            _os.write((Collection) this.lines, 6);
        }
        if (this.apkInfo != null) {
            _os.write((JceStruct) this.apkInfo, 7);
        }
        if (this.dialogs != null) {
            _os.write((Map) this.dialogs, 8);
        }
        if (this.shareItem != null) {
            _os.write((JceStruct) this.shareItem, 9);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 10);
        }
        _os.write(this.isHaveNextPage, 11);
        if (this.sharePageAction != null) {
            _os.write((JceStruct) this.sharePageAction, 12);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The third argument marks a tag as required, so a stream lacking tag 0, 1, 3, 4 or 5
        // fails the decode, while each primitive read gets the current field value back as its
        // fallback.
        this.errCode = _is.read(this.errCode, 0, true);
        // Passes the static prototype rather than the field, so the element type comes from
        // cache_voteList regardless of what voteList currently holds.
        this.voteList = (ArrayList) _is.read((Object) cache_voteList, 1, true);
        this.voteIcon = _is.readString(2, false);
        this.voteLimit = _is.read(this.voteLimit, 3, true);
        this.votedCount = _is.read(this.votedCount, 4, true);
        this.bottleCount = _is.read(this.bottleCount, 5, true);
        this.lines = (ArrayList) _is.read((Object) cache_lines, 6, false);
        this.apkInfo = (GameDownloadItemData) _is.read((JceStruct) cache_apkInfo, 7, false);
        this.dialogs = (Map) _is.read((Object) cache_dialogs, 8, false);
        this.shareItem = (ShareItem) _is.read((JceStruct) cache_shareItem, 9, false);
        this.pageContext = _is.readString(10, false);
        this.isHaveNextPage = _is.read(this.isHaveNextPage, 11, false);
        this.sharePageAction = (Action) _is.read((JceStruct) cache_sharePageAction, 12, false);
    }

    /**
     * Labels each value with its field name at nesting level _level, in the same order as the tags
     * so output lines up with the wire layout.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display((Collection) this.voteList, "voteList");
        _ds.display(this.voteIcon, "voteIcon");
        _ds.display(this.voteLimit, "voteLimit");
        _ds.display(this.votedCount, "votedCount");
        _ds.display(this.bottleCount, "bottleCount");
        _ds.display((Collection) this.lines, "lines");
        _ds.display((JceStruct) this.apkInfo, "apkInfo");
        _ds.display((Map) this.dialogs, "dialogs");
        _ds.display((JceStruct) this.shareItem, "shareItem");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.isHaveNextPage, "isHaveNextPage");
        _ds.display((JceStruct) this.sharePageAction, "sharePageAction");
    }

    /**
     * Emits values without names; every call but the last passes true, so a separator follows each
     * field except sharePageAction.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple((Collection) this.voteList, true);
        _ds.displaySimple(this.voteIcon, true);
        _ds.displaySimple(this.voteLimit, true);
        _ds.displaySimple(this.votedCount, true);
        _ds.displaySimple(this.bottleCount, true);
        _ds.displaySimple((Collection) this.lines, true);
        _ds.displaySimple((JceStruct) this.apkInfo, true);
        _ds.displaySimple((Map) this.dialogs, true);
        _ds.displaySimple((JceStruct) this.shareItem, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.isHaveNextPage, true);
        _ds.displaySimple((JceStruct) this.sharePageAction, false);
    }

    /**
     * Returns only the last package segment plus the class name, while fullClassName gives the
     * fully qualified name.
     */
    public String className() {
        return "jce.BusinessVoteListResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.BusinessVoteListResponse";
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * Getters and setters hand out and store the field references directly, so changes to a
     * returned list or map alter this object and what writeTo later sends.
     */
    public ArrayList<ActorInfo> getVoteList() {
        return this.voteList;
    }

    public void setVoteList(ArrayList<ActorInfo> voteList) {
        this.voteList = voteList;
    }

    public String getVoteIcon() {
        return this.voteIcon;
    }

    public void setVoteIcon(String voteIcon) {
        this.voteIcon = voteIcon;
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

    public ArrayList<String> getLines() {
        return this.lines;
    }

    public void setLines(ArrayList<String> lines) {
        this.lines = lines;
    }

    public GameDownloadItemData getApkInfo() {
        return this.apkInfo;
    }

    public void setApkInfo(GameDownloadItemData apkInfo) {
        this.apkInfo = apkInfo;
    }

    public Map<String, CommonDialogInfo> getDialogs() {
        return this.dialogs;
    }

    public void setDialogs(Map<String, CommonDialogInfo> dialogs) {
        this.dialogs = dialogs;
    }

    public ShareItem getShareItem() {
        return this.shareItem;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public boolean getIsHaveNextPage() {
        return this.isHaveNextPage;
    }

    public void setIsHaveNextPage(boolean isHaveNextPage) {
        this.isHaveNextPage = isHaveNextPage;
    }

    public Action getSharePageAction() {
        return this.sharePageAction;
    }

    public void setSharePageAction(Action sharePageAction) {
        this.sharePageAction = sharePageAction;
    }
}
