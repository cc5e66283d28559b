/*
 * Encodes two strings and two longs under tags 0 to 3. Both strings are written without null
 * checks and are required when decoding. The longs are optional and keep their current value when
 * absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMEmojiAnimateInfo extends JceStruct
{
    public String emojiAnimateId = "";
    public String emojiLottieUrl = "";
    public long emojiTimeStamp = 0;
    public long emojiIntervalTime = 0;
    
    public DMEmojiAnimateInfo() {
    }
    
    public DMEmojiAnimateInfo(final String emojiAnimateId, final String emojiLottieUrl, final long emojiTimeStamp, final long emojiIntervalTime) {
        this.emojiAnimateId = emojiAnimateId;
        this.emojiLottieUrl = emojiLottieUrl;
        this.emojiTimeStamp = emojiTimeStamp;
        this.emojiIntervalTime = emojiIntervalTime;
    }
    
    /**
     * Every field is written, so this output satisfies the required tags 0 and 1 in readFrom as
     * long as both strings are non-null.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.emojiAnimateId, 0);
        jceOutputStream.write(this.emojiLottieUrl, 1);
        jceOutputStream.write(this.emojiTimeStamp, 2);
        jceOutputStream.write(this.emojiIntervalTime, 3);
    }
    
    /**
     * Decoding fails if tag 0 or 1 is missing. A fresh instance decoded without tag 3 leaves
     * emojiIntervalTime at 0.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.emojiAnimateId = jceInputStream.readString(0, true);
        this.emojiLottieUrl = jceInputStream.readString(1, true);
        this.emojiTimeStamp = jceInputStream.read(this.emojiTimeStamp, 2, false);
        this.emojiIntervalTime = jceInputStream.read(this.emojiIntervalTime, 3, false);
    }
}
