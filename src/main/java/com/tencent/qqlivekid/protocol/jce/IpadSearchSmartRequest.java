/*
 * Encodes a smart-search request as a JCE struct with three tagged fields: a ChannelId struct at
 * tag 0, the keyword at tag 1 and an optional data key at tag 2. readFrom treats tags 0 and 1 as
 * required and tag 2 as optional. writeTo mirrors that by writing the first two unconditionally
 * and skipping the third when it is null. The static cache_channelId instance serves only as a
 * type template for decoding the nested struct.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class IpadSearchSmartRequest extends JceStruct implements Cloneable {
    /**
     * Shared template handed to the stream in readFrom so it knows to build a ChannelId for tag 0.
     */
    static ChannelId cache_channelId = new ChannelId();
    public ChannelId channelId;
    public String keyWord;
    public String searchDatakey;

    /**
     * channelId starts null while both strings start empty.
     */
    public IpadSearchSmartRequest() {
        this.channelId = null;
        this.keyWord = "";
        this.searchDatakey = "";
    }

    /**
     * Each field is first reset to its default and then overwritten with the argument, so none of
     * the defaults survive this constructor.
     */
    public IpadSearchSmartRequest(ChannelId channelId, String keyWord, String searchDatakey) {
        this.channelId = null;
        this.keyWord = "";
        this.searchDatakey = "";
        this.channelId = channelId;
        this.keyWord = keyWord;
        this.searchDatakey = searchDatakey;
    }

    public String className() {
        return "jce.IpadSearchSmartRequest";
    }

    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.channelId, "channelId");
        displayer.display(this.keyWord, "keyWord");
        displayer.display(this.searchDatakey, "searchDatakey");
    }

    /**
     * Only searchDatakey, the last field, gets false; the two fields before it get true.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.channelId, true);
        displayer.displaySimple(this.keyWord, true);
        displayer.displaySimple(this.searchDatakey, false);
    }

    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else {
            IpadSearchSmartRequest request = (IpadSearchSmartRequest)other;
            // Fields are compared in tag order, and the check stops at the first mismatch.
            return JceUtil.equals(this.channelId, request.channelId) && JceUtil.equals(this.keyWord, request.keyWord) && JceUtil.equals(this.searchDatakey, request.searchDatakey);
        }
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.IpadSearchSmartRequest";
    }

    public ChannelId getChannelId() {
        return this.channelId;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public String getSearchDatakey() {
        return this.searchDatakey;
    }

    public int hashCode() {
        try {
            Exception exception = new Exception("Need define key first!");
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A stream lacking tag 0 or tag 1 fails the required read; tag 2 may be absent.
     */
    public void readFrom(JceInputStream stream) {
        this.channelId = (ChannelId)stream.read(cache_channelId, 0, true);
        this.keyWord = stream.readString(1, true);
        this.searchDatakey = stream.readString(2, false);
    }

    public void setChannelId(ChannelId channelId) {
        this.channelId = channelId;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setSearchDatakey(String searchDatakey) {
        this.searchDatakey = searchDatakey;
    }

    /**
     * channelId and keyWord are written without a null check, so a decoder on the other end can
     * rely on tags 0 and 1 being present.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.channelId, 0);
        stream.write(this.keyWord, 1);
        if (this.searchDatakey != null) {
            stream.write(this.searchDatakey, 2);
        }

    }
}
