/*
 * Four integer paddings serialized as tags 0 to 3 in the order left, top, bottom, right. Bottom
 * comes before right, so the tag numbers decide which value is which.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UIPadding extends JceStruct {
    public int leftPadding = 0;
    public int topPadding = 0;
    public int bottomPadding = 0;
    public int rightPadding = 0;

    public UIPadding() {
    }

    public UIPadding(int leftPadding, int topPadding, int bottomPadding, int rightPadding) {
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.rightPadding = rightPadding;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.leftPadding, 0);
        jceOutputStream.write(this.topPadding, 1);
        jceOutputStream.write(this.bottomPadding, 2);
        jceOutputStream.write(this.rightPadding, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // All four reads are optional and pass the current value as the fallback. A missing tag
        // leaves that padding at 0 on a fresh instance, or at its previous value on a reused one.
        this.leftPadding = jceInputStream.read(this.leftPadding, 0, false);
        this.topPadding = jceInputStream.read(this.topPadding, 1, false);
        this.bottomPadding = jceInputStream.read(this.bottomPadding, 2, false);
        this.rightPadding = jceInputStream.read(this.rightPadding, 3, false);
    }
}
