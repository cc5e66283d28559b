/*
 * Describes one chapter by sequence, title, id, pay state, picture count and read state, encoded
 * as JCE tags 0 to 5. Every tag is optional on read, and the int reads are given the current field
 * value as their fallback argument.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChapterInfo extends JceStruct {
    public String title = "";
    public int payState = 0;
    public int pictureNumber = 0;
    public int sequence = 0;
    public String chapterId = "";
    public int readState = 0;
    public ChapterInfo() {
    }

    /**
     * Parameter order follows tag order, with sequence as tag 0, not the order the fields are
     * declared in.
     */
    public ChapterInfo(int sequence, String title, String chapterId, int payState, int pictureNumber, int readState) {
        this.sequence = sequence;
        this.title = title;
        this.chapterId = chapterId;
        this.payState = payState;
        this.pictureNumber = pictureNumber;
        this.readState = readState;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The four ints are always written; title and chapterId are skipped when null.
        jceOutputStream.write(this.sequence, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.chapterId != null) {
            jceOutputStream.write(this.chapterId, 2);
        }
        jceOutputStream.write(this.payState, 3);
        jceOutputStream.write(this.pictureNumber, 4);
        jceOutputStream.write(this.readState, 5);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.sequence = jceInputStream.read(this.sequence, 0, false);
        this.title = jceInputStream.readString(1, false);
        this.chapterId = jceInputStream.readString(2, false);
        this.payState = jceInputStream.read(this.payState, 3, false);
        this.pictureNumber = jceInputStream.read(this.pictureNumber, 4, false);
        this.readState = jceInputStream.read(this.readState, 5, false);
    }
}
