/*
 * Encodes one entry as two required strings, an int and an optional string under tags 0 to 3;
 * DMEmojiConfig carries a list of these under its tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMEmojiInfo extends JceStruct
{
    public String emojiCode = "";
    public String emojiUrl = "";
    public int lowVipDegree = 0;
    public String lowVipDegreePic = "";
    
    public DMEmojiInfo() {
    }
    
    public DMEmojiInfo(final String emojiCode, final String emojiUrl, final int lowVipDegree, final String lowVipDegreePic) {
        this.emojiCode = emojiCode;
        this.emojiUrl = emojiUrl;
        this.lowVipDegree = lowVipDegree;
        this.lowVipDegreePic = lowVipDegreePic;
    }
    
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.emojiCode, 0);
        jceOutputStream.write(this.emojiUrl, 1);
        jceOutputStream.write(this.lowVipDegree, 2);
        // lowVipDegreePic is the only string readFrom treats as optional, so it is the only one
        // skipped when null.
        if (this.lowVipDegreePic != null) {
            jceOutputStream.write(this.lowVipDegreePic, 3);
        }
    }
    
    /**
     * Tags 0 and 1 are required, so an entry missing either fails the decode of the enclosing
     * DMEmojiConfig list as well. lowVipDegree falls back to its current value, 0 on a fresh
     * instance.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.emojiCode = jceInputStream.readString(0, true);
        this.emojiUrl = jceInputStream.readString(1, true);
        this.lowVipDegree = jceInputStream.read(this.lowVipDegree, 2, false);
        this.lowVipDegreePic = jceInputStream.readString(3, false);
    }
}
