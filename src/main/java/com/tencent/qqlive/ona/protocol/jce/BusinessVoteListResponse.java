/*
 * Holds one vote-list reply and converts it to and from the JCE tagged binary format. readFrom
 * decodes tags 0 to 12 in ascending order, and writeTo emits them in that same order, so both
 * sides must agree on every tag number. Tags 0, 1, 3, 4 and 5 are required when reading. writeTo
 * skips any optional string or object field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BusinessVoteListResponse extends JceStruct {
    /**
     * Type samples for JceInputStream.read, shared by all instances. They tell the stream which
     * element, key and value types to build when it decodes the matching tags.
     */
    static ArrayList<ActorInfo> cache_voteList;
    static ArrayList<String> cache_lines;
    static GameDownloadItemData cache_apkInfo;
    static Map<String, CommonDialogInfo> cache_dialogs;
    static ShareItem cache_shareItem;
    static Action cache_sharePageAction;
    public int errCode;
    public ArrayList<ActorInfo> voteList;
    public String voteIcon;
    public int voteLimit;
    public int votedCount;
    public int bottleCount;
    public ArrayList<String> lines;
    public GameDownloadItemData apkInfo;
    public Map<String, CommonDialogInfo> dialogs;
    public ShareItem shareItem;
    public String pageContext;
    public boolean isHaveNextPage;
    public Action sharePageAction;

    static {
        BusinessVoteListResponse.cache_voteList = new ArrayList<ActorInfo>();
        // Each list sample holds one element, and that element's class tells the decoder what to
        // build for each entry of the decoded list.
        BusinessVoteListResponse.cache_voteList.add(new ActorInfo());
        BusinessVoteListResponse.cache_lines = new ArrayList<String>();
        BusinessVoteListResponse.cache_lines.add("");
        BusinessVoteListResponse.cache_apkInfo = new GameDownloadItemData();
        BusinessVoteListResponse.cache_dialogs = new HashMap<String, CommonDialogInfo>();
        // The map sample needs one entry so the decoder can take both the String key type and the
        // CommonDialogInfo value type from it.
        BusinessVoteListResponse.cache_dialogs.put("", new CommonDialogInfo());
        BusinessVoteListResponse.cache_shareItem = new ShareItem();
        BusinessVoteListResponse.cache_sharePageAction = new Action();
    }

    /**
     * Numbers start at zero, strings start empty, object fields start null, and isHaveNextPage
     * starts true.
     */
    public BusinessVoteListResponse() {
        this.errCode = 0;
        this.voteList = null;
        this.voteIcon = "";
        this.voteLimit = 0;
        this.votedCount = 0;
        this.bottleCount = 0;
        this.lines = null;
        this.apkInfo = null;
        this.dialogs = null;
        this.shareItem = null;
        this.pageContext = "";
        this.isHaveNextPage = true;
        this.sharePageAction = null;
    }

    /**
     * Sets the same defaults as the no-argument constructor, then overwrites every field with the
     * arguments. A null argument therefore leaves that field null.
     */
    public BusinessVoteListResponse(final int errCode, final ArrayList<ActorInfo> voteList, final String voteIcon, final int voteLimit, final int votedCount, final int bottleCount, final ArrayList<String> lines, final GameDownloadItemData apkInfo, final Map<String, CommonDialogInfo> dialogs, final ShareItem shareItem, final String pageContext, final boolean isHaveNextPage, final Action sharePageAction) {
        this.errCode = 0;
        this.voteList = null;
        this.voteIcon = "";
        this.voteLimit = 0;
        this.votedCount = 0;
        this.bottleCount = 0;
        this.lines = null;
        this.apkInfo = null;
        this.dialogs = null;
        this.shareItem = null;
        this.pageContext = "";
        this.isHaveNextPage = true;
        this.sharePageAction = null;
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
     * Replaces this object's fields from the stream in tag order. Primitive reads get the current
     * field value as the fallback for an absent optional tag.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The cached list is only a template. The list the stream decodes is what gets stored in
        // voteList.
        this.voteList = (ArrayList<ActorInfo>)jceInputStream.read(BusinessVoteListResponse.cache_voteList, 1, true);
        this.voteIcon = jceInputStream.readString(2, false);
        this.voteLimit = jceInputStream.read(this.voteLimit, 3, true);
        this.votedCount = jceInputStream.read(this.votedCount, 4, true);
        this.bottleCount = jceInputStream.read(this.bottleCount, 5, true);
        this.lines = (ArrayList<String>)jceInputStream.read(BusinessVoteListResponse.cache_lines, 6, false);
        this.apkInfo = (GameDownloadItemData)jceInputStream.read(BusinessVoteListResponse.cache_apkInfo, 7, false);
        this.dialogs = (Map<String, CommonDialogInfo>)jceInputStream.read(BusinessVoteListResponse.cache_dialogs, 8, false);
        this.shareItem = (ShareItem)jceInputStream.read(BusinessVoteListResponse.cache_shareItem, 9, false);
        this.pageContext = jceInputStream.readString(10, false);
        // Because the current value is the fallback, a new instance decoded without tag 11 keeps
        // isHaveNextPage true.
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 11, false);
        this.sharePageAction = (Action)jceInputStream.read(BusinessVoteListResponse.cache_sharePageAction, 12, false);
    }

    /**
     * Primitive fields are always written, and optional fields only when they are non-null. For
     * example, a null voteIcon leaves tag 2 out, and a reader then sees that tag as absent.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // voteList has no null check because tag 1 is required on the read side, so it must be set
        // before writeTo is called.
        jceOutputStream.write(this.voteList, 1);
        if (this.voteIcon != null) {
            jceOutputStream.write(this.voteIcon, 2);
        }
        jceOutputStream.write(this.voteLimit, 3);
        jceOutputStream.write(this.votedCount, 4);
        jceOutputStream.write(this.bottleCount, 5);
        if (this.lines != null) {
            jceOutputStream.write(this.lines, 6);
        }
        if (this.apkInfo != null) {
            jceOutputStream.write(this.apkInfo, 7);
        }
        if (this.dialogs != null) {
            jceOutputStream.write(this.dialogs, 8);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 9);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 10);
        }
        jceOutputStream.write(this.isHaveNextPage, 11);
        if (this.sharePageAction != null) {
            jceOutputStream.write(this.sharePageAction, 12);
        }
    }
}
