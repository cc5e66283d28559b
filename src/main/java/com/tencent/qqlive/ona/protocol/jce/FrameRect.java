/*
 * Rectangle of four long values, width, height and the x and y of its point, as a JCE struct with
 * every tag optional. readFrom keeps the current value for any missing tag, so fields absent from
 * the message stay 0 on a fresh instance, and writeTo always writes all four.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FrameRect extends JceStruct
{
    public long height;
    public long pointX;
    public long pointY;
    public long width;

    public FrameRect()
    {
        this.width = 0L;
        this.height = 0L;
        this.pointX = 0L;
        this.pointY = 0L;
    }

    /**
     * Argument order matches tag order: width 0, height 1, pointX 2, pointY 3.
     */
    public FrameRect(final long width, final long height, final long pointX, final long pointY) {
        this.width = 0L;
        this.height = 0L;
        this.pointX = 0L;
        this.pointY = 0L;
        this.width = width;
        this.height = height;
        this.pointX = pointX;
        this.pointY = pointY;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.width = jceInputStream.read(this.width, 0, false);
        this.height = jceInputStream.read(this.height, 1, false);
        this.pointX = jceInputStream.read(this.pointX, 2, false);
        this.pointY = jceInputStream.read(this.pointY, 3, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.width, 0);
        jceOutputStream.write(this.height, 1);
        jceOutputStream.write(this.pointX, 2);
        jceOutputStream.write(this.pointY, 3);
    }
}
