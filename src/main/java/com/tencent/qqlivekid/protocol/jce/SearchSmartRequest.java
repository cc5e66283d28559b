/*
 * Holds a search request of three strings and converts it to and from the JCE tagged binary
 * format: keyWord travels under tag 0, channelId under tag 1 and searchDatakey under tag 2.
 * writeTo and readFrom have to use the same tag numbers, so changing a tag in one means changing
 * it in the other. display and displaySimple print the same three fields as text, and equals
 * compares all three through JceUtil.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SearchSmartRequest extends JceStruct implements Cloneable {
    /**
     * Tag 0 and the only field read as required. It defaults to an empty string, so a request
     * built with the no-argument constructor can still be written.
     */
    public String keyWord = "";
    public String channelId = "";
    public String searchDatakey = "";

    public SearchSmartRequest() {
    }

    public String className() {
        return "jce.SearchSmartRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SearchSmartRequest";
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        // display writes each value next to its field name, indented by level.
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        displayer.display(this.keyWord, "keyWord");
        displayer.display(this.channelId, "channelId");
        displayer.display(this.searchDatakey, "searchDatakey");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        // The boolean tells the displayer whether another field follows, so only the last field
        // passes false.
        displayer.displaySimple(this.keyWord, true);
        displayer.displaySimple(this.channelId, true);
        displayer.displaySimple(this.searchDatakey, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SearchSmartRequest searchSmartRequest = (SearchSmartRequest) o;
        // Two requests are equal only when keyWord, channelId and searchDatakey all match
        // pairwise.
        if (!JceUtil.equals(this.keyWord, searchSmartRequest.keyWord) || !JceUtil.equals(this.channelId, searchSmartRequest.channelId) || !JceUtil.equals(this.searchDatakey, searchSmartRequest.searchDatakey)) {
            return false;
        }
        return true;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public String getSearchDatakey() {
        return this.searchDatakey;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Passing true marks tag 0 as required, so a stream without it cannot be read as this
        // request. The other two tags are optional.
        this.keyWord = jceInputStream.readString(0, true);
        this.channelId = jceInputStream.readString(1, false);
        this.searchDatakey = jceInputStream.readString(2, false);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setSearchDatakey(String searchDatakey) {
        this.searchDatakey = searchDatakey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // This is written without a null check because readFrom requires tag 0, while the two
        // optional fields below are skipped when null.
        jceOutputStream.write(this.keyWord, 0);
        String channelId = this.channelId;
        // A null optional field is left out of the stream. For example, with channelId null only
        // tags 0 and 2 are written, and a reader finds tag 1 absent.
        if (channelId != null) {
            jceOutputStream.write(channelId, 1);
        }
        String searchDatakey = this.searchDatakey;
        if (searchDatakey != null) {
            jceOutputStream.write(searchDatakey, 2);
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The arguments are stored as given, including any nulls, which writeTo then skips for tags 1
     * and 2.
     */
    public SearchSmartRequest(String keyWord, String channelId, String searchDatakey) {
        this.keyWord = keyWord;
        this.channelId = channelId;
        this.searchDatakey = searchDatakey;
    }
}
