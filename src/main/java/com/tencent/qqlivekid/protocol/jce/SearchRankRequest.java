/*
 * Holds a two-string query, a channel id and a search data key, and serializes it as JCE tags 0
 * and 1. Both fields are optional on the wire: writeTo leaves out whichever is null, and readFrom
 * reads each tag without requiring it. No type templates are needed because both fields are plain
 * strings.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SearchRankRequest extends JceStruct implements Cloneable {
    public String channdlId = "";
    public String searchDatakey = "";

    public SearchRankRequest() {
    }

    public SearchRankRequest(String channdlId, String searchDatakey) {
        this.channdlId = channdlId;
        this.searchDatakey = searchDatakey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each field is written only when non-null, so an instance with both fields set to null
        // encodes to no tags at all.
        String channdlId = this.channdlId;
        if (channdlId != null) {
            jceOutputStream.write(channdlId, 0);
        }
        String searchDatakey = this.searchDatakey;
        if (searchDatakey != null) {
            jceOutputStream.write(searchDatakey, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Neither tag is required; for example a stream holding only tag 1 still decodes, setting
        // searchDatakey while channdlId takes whatever readString returns for a missing tag.
        this.channdlId = jceInputStream.readString(0, false);
        this.searchDatakey = jceInputStream.readString(1, false);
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
        // Prints both fields labelled with their names, channdlId first to match tag 0.
        jceDisplayer.display(this.channdlId, "channdlId");
        jceDisplayer.display(this.searchDatakey, "searchDatakey");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Field order matches display and the tag numbers; only the last call passes false.
        jceDisplayer.displaySimple(this.channdlId, true);
        jceDisplayer.displaySimple(this.searchDatakey, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SearchRankRequest jceStruct = (SearchRankRequest) o;
        // Equal only when both strings match under JceUtil.equals.
        if (JceUtil.equals(this.channdlId, jceStruct.channdlId) && JceUtil.equals(this.searchDatakey, jceStruct.searchDatakey)) {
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

    public String getChanndlId() {
        return this.channdlId;
    }

    public void setChanndlId(String channdlId) {
        this.channdlId = channdlId;
    }

    public String getSearchDatakey() {
        return this.searchDatakey;
    }

    public void setSearchDatakey(String searchDatakey) {
        this.searchDatakey = searchDatakey;
    }

    public String className() {
        // Short name with a jce prefix; fullClassName gives the package-qualified name.
        return "jce.SearchRankRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SearchRankRequest";
    }
}
