/*
 * Describes a first-page search request: a required channel and keyword, plus an optional filter,
 * session, expansion, correction flag, data key and list of ModId values. writeTo emits the eight
 * fields under tags 0 to 7 and readFrom reads them back in the same order, so each field's tag and
 * required flag must match between the two methods. Static prototypes for the channel and the
 * ModId list are shared by every instance and only describe the nested types to the reader.
 * display and displaySimple print the fields in tag order for debugging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IpadSearchFirstPageRequest extends JceStruct implements Cloneable {
    /**
     * Prototype passed to readFrom for tag 0. Unlike cache_modIdList it needs no static block,
     * because a single struct, not a list element, describes the type.
     */
    static ChannelId cache_channelId = new ChannelId();
    static ArrayList<ModId> cache_modIdList = new ArrayList<>();
    public ChannelId channelId = null;
    public String keyWord = "";
    public String filterValue = "";
    public String searchSession = "";
    public String expansion = "";
    /**
     * Defaults to true. readFrom passes the current value as the default for tag 5, so a fresh
     * object decoded from a stream without tag 5 keeps true.
     */
    public boolean isNeedCorrect = true;
    public String searchDatakey = "";
    /**
     * Left null by default; writeTo then omits tag 7 entirely instead of sending an empty list.
     */
    public ArrayList<ModId> modIdList = null;

    // Prototype element that tells the stream reader which type to decode.
    static {
        cache_modIdList.add(new ModId());
    }

    public IpadSearchFirstPageRequest() {
    }

    /**
     * Stores the given references directly; the list and channel are not copied, so later changes
     * by the caller are seen by this request.
     */
    public IpadSearchFirstPageRequest(ChannelId channelId, String keyWord, String filterValue, String searchSession, String expansion, boolean isNeedCorrect, String searchDatakey, ArrayList<ModId> modIdList) {
        this.channelId = channelId;
        this.keyWord = keyWord;
        this.filterValue = filterValue;
        this.searchSession = searchSession;
        this.expansion = expansion;
        this.isNeedCorrect = isNeedCorrect;
        this.searchDatakey = searchDatakey;
        this.modIdList = modIdList;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.channelId, "channelId");
        jceDisplayer.display(this.keyWord, "keyWord");
        jceDisplayer.display(this.filterValue, "filterValue");
        jceDisplayer.display(this.searchSession, "searchSession");
        jceDisplayer.display(this.expansion, "expansion");
        jceDisplayer.display(this.isNeedCorrect, "isNeedCorrect");
        jceDisplayer.display(this.searchDatakey, "searchDatakey");
        jceDisplayer.display(this.modIdList, "modIdList");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // The separator flag is true for all fields but modIdList, the last, so no separator
        // trails the output.
        jceDisplayer.displaySimple(this.channelId, true);
        jceDisplayer.displaySimple(this.keyWord, true);
        jceDisplayer.displaySimple(this.filterValue, true);
        jceDisplayer.displaySimple(this.searchSession, true);
        jceDisplayer.displaySimple(this.expansion, true);
        jceDisplayer.displaySimple(this.isNeedCorrect, true);
        jceDisplayer.displaySimple(this.searchDatakey, true);
        jceDisplayer.displaySimple(this.modIdList, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        IpadSearchFirstPageRequest ipadSearchFirstPageRequest = (IpadSearchFirstPageRequest) o;
        return JceUtil.equals(this.channelId, ipadSearchFirstPageRequest.channelId) && JceUtil.equals(this.keyWord, ipadSearchFirstPageRequest.keyWord) && JceUtil.equals(this.filterValue, ipadSearchFirstPageRequest.filterValue) && JceUtil.equals(this.searchSession, ipadSearchFirstPageRequest.searchSession) && JceUtil.equals(this.expansion, ipadSearchFirstPageRequest.expansion) && JceUtil.equals(this.isNeedCorrect, ipadSearchFirstPageRequest.isNeedCorrect) && JceUtil.equals(this.searchDatakey, ipadSearchFirstPageRequest.searchDatakey) && JceUtil.equals(this.modIdList, ipadSearchFirstPageRequest.modIdList);
    }

    public ChannelId getChannelId() {
        return this.channelId;
    }

    public String getExpansion() {
        return this.expansion;
    }

    public String getFilterValue() {
        return this.filterValue;
    }

    public boolean getIsNeedCorrect() {
        return this.isNeedCorrect;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public ArrayList<ModId> getModIdList() {
        return this.modIdList;
    }

    public String getSearchDatakey() {
        return this.searchDatakey;
    }

    public String getSearchSession() {
        return this.searchSession;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are the only ones flagged as required, so the reader treats a missing
        // channel or keyword as an error.
        this.channelId = (ChannelId) jceInputStream.read(cache_channelId, 0, true);
        this.keyWord = jceInputStream.readString(1, true);
        this.filterValue = jceInputStream.readString(2, false);
        this.searchSession = jceInputStream.readString(3, false);
        this.expansion = jceInputStream.readString(4, false);
        this.isNeedCorrect = jceInputStream.read(this.isNeedCorrect, 5, false);
        this.searchDatakey = jceInputStream.readString(6, false);
        this.modIdList = (ArrayList) jceInputStream.read(cache_modIdList, 7, false);
    }

    public void setChannelId(ChannelId channelId) {
        this.channelId = channelId;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public void setIsNeedCorrect(boolean isNeedCorrect) {
        this.isNeedCorrect = isNeedCorrect;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setModIdList(ArrayList<ModId> modIdList) {
        this.modIdList = modIdList;
    }

    public void setSearchDatakey(String searchDatakey) {
        this.searchDatakey = searchDatakey;
    }

    public void setSearchSession(String searchSession) {
        this.searchSession = searchSession;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // channelId and keyWord are written without a null check, matching their required flags in
        // readFrom; every optional String or list is written only when non-null.
        jceOutputStream.write(this.channelId, 0);
        jceOutputStream.write(this.keyWord, 1);
        String filterValue = this.filterValue;
        if (filterValue != null) {
            jceOutputStream.write(filterValue, 2);
        }
        String searchSession = this.searchSession;
        if (searchSession != null) {
            jceOutputStream.write(searchSession, 3);
        }
        String expansion = this.expansion;
        if (expansion != null) {
            jceOutputStream.write(expansion, 4);
        }
        // The boolean has no null state, so tag 5 is always sent, even when it holds the default
        // true.
        jceOutputStream.write(this.isNeedCorrect, 5);
        String searchDatakey = this.searchDatakey;
        if (searchDatakey != null) {
            jceOutputStream.write(searchDatakey, 6);
        }
        ArrayList<ModId> modIdList = this.modIdList;
        if (modIdList != null) {
            jceOutputStream.write(modIdList, 7);
        }
    }

    /**
     * Shallow copy: the clone shares channelId and modIdList with this request, so modifying one
     * affects the other.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.IpadSearchFirstPageRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.IpadSearchFirstPageRequest";
    }
}
