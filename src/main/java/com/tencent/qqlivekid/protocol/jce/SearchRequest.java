/*
 * Bundles the parameters of one search call and maps them to JCE tags 0 to 7 in constructor order.
 * The parameters are a keyword, channel, filter value, page context, session, expansion,
 * correction flag and data key. writeTo emits keyWord and isNeedCorrect unconditionally and each
 * other string only when non-null. readFrom reads the same eight tags and requires only keyWord.
 * pageContext and searchSession sit at tags 3 and 4 here and also in SearchResponse.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SearchRequest extends JceStruct implements Cloneable {
    public String channelId = "";
    public String expansion = "";
    public String filterValue = "";
    /**
     * Starts true, unlike the string fields which start empty; readFrom keeps this value when tag
     * 6 is absent.
     */
    public boolean isNeedCorrect = true;
    public String keyWord = "";
    public String pageContext = "";
    public String searchDatakey = "";
    public String searchSession = "";

    public SearchRequest() {
    }

    /**
     * Parameter order follows the tag numbers 0 to 7, not the alphabetical field order above.
     */
    public SearchRequest(String keyWord, String channelId, String filterValue, String pageContext, String searchSession, String expansion, boolean isNeedCorrect, String searchDatakey) {
        this.keyWord = keyWord;
        this.channelId = channelId;
        this.filterValue = filterValue;
        this.pageContext = pageContext;
        this.searchSession = searchSession;
        this.expansion = expansion;
        this.isNeedCorrect = isNeedCorrect;
        this.searchDatakey = searchDatakey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // keyWord is the only string written without a null check, matching its required read at
        // tag 0.
        jceOutputStream.write(this.keyWord, 0);
        String channelId = this.channelId;
        if (channelId != null) {
            jceOutputStream.write(channelId, 1);
        }
        String filterValue = this.filterValue;
        if (filterValue != null) {
            jceOutputStream.write(filterValue, 2);
        }
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 3);
        }
        String searchSession = this.searchSession;
        if (searchSession != null) {
            jceOutputStream.write(searchSession, 4);
        }
        String expansion = this.expansion;
        if (expansion != null) {
            jceOutputStream.write(expansion, 5);
        }
        // The boolean is a primitive and always written, so tag 6 is present in every encoded
        // request.
        jceOutputStream.write(this.isNeedCorrect, 6);
        String searchDatakey = this.searchDatakey;
        if (searchDatakey != null) {
            jceOutputStream.write(searchDatakey, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is required. For example, decoding a stream that has only tags 0 and 6 gives
        // the keyword and the flag, and the other six string fields get whatever readString yields
        // for an absent tag.
        this.keyWord = jceInputStream.readString(0, true);
        this.channelId = jceInputStream.readString(1, false);
        this.filterValue = jceInputStream.readString(2, false);
        this.pageContext = jceInputStream.readString(3, false);
        this.searchSession = jceInputStream.readString(4, false);
        this.expansion = jceInputStream.readString(5, false);
        // Passing the current value as the default means a missing tag 6 leaves isNeedCorrect
        // unchanged, which is true for a newly built instance.
        this.isNeedCorrect = jceInputStream.read(this.isNeedCorrect, 6, false);
        this.searchDatakey = jceInputStream.readString(7, false);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Prints each field labelled with its name, in tag order 0 to 7.
        jceDisplayer.display(this.keyWord, "keyWord");
        jceDisplayer.display(this.channelId, "channelId");
        jceDisplayer.display(this.filterValue, "filterValue");
        jceDisplayer.display(this.pageContext, "pageContext");
        jceDisplayer.display(this.searchSession, "searchSession");
        jceDisplayer.display(this.expansion, "expansion");
        jceDisplayer.display(this.isNeedCorrect, "isNeedCorrect");
        jceDisplayer.display(this.searchDatakey, "searchDatakey");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Each call passes true except the final one for searchDatakey.
        jceDisplayer.displaySimple(this.keyWord, true);
        jceDisplayer.displaySimple(this.channelId, true);
        jceDisplayer.displaySimple(this.filterValue, true);
        jceDisplayer.displaySimple(this.pageContext, true);
        jceDisplayer.displaySimple(this.searchSession, true);
        jceDisplayer.displaySimple(this.expansion, true);
        jceDisplayer.displaySimple(this.isNeedCorrect, true);
        jceDisplayer.displaySimple(this.searchDatakey, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SearchRequest jceStruct = (SearchRequest) o;
        // Equality requires all eight fields to match under JceUtil.equals, compared in tag order
        // and stopping at the first difference.
        if (JceUtil.equals(this.keyWord, jceStruct.keyWord) && JceUtil.equals(this.channelId, jceStruct.channelId) && JceUtil.equals(this.filterValue, jceStruct.filterValue) && JceUtil.equals(this.pageContext, jceStruct.pageContext) && JceUtil.equals(this.searchSession, jceStruct.searchSession) && JceUtil.equals(this.expansion, jceStruct.expansion) && JceUtil.equals(this.isNeedCorrect, jceStruct.isNeedCorrect) && JceUtil.equals(this.searchDatakey, jceStruct.searchDatakey)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getFilterValue() {
        return this.filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public String getSearchSession() {
        return this.searchSession;
    }

    public void setSearchSession(String searchSession) {
        this.searchSession = searchSession;
    }

    public String getExpansion() {
        return this.expansion;
    }

    public void setExpansion(String expansion) {
        this.expansion = expansion;
    }

    public boolean getIsNeedCorrect() {
        return this.isNeedCorrect;
    }

    public void setIsNeedCorrect(boolean isNeedCorrect) {
        this.isNeedCorrect = isNeedCorrect;
    }

    public String getSearchDatakey() {
        return this.searchDatakey;
    }

    public void setSearchDatakey(String searchDatakey) {
        this.searchDatakey = searchDatakey;
    }

    public String className() {
        // Short name with a jce prefix; fullClassName gives the package-qualified name.
        return "jce.SearchRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SearchRequest";
    }
}
