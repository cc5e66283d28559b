/*
 * Holds a start time, a full-day flag and a description under JCE tags 0 to 2, and all three tags
 * are optional when reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CalendarItem extends JceStruct {
    public long startTime;
    public boolean isFullDay;
    public String description;

    /**
     * isFullDay defaults to true. Because readFrom passes the current value as the fallback, an
     * item decoded without tag 1 stays true.
     */
    public CalendarItem() {
        this.startTime = 0L;
        this.isFullDay = true;
        this.description = "";
    }

    public CalendarItem(final long startTime, final boolean isFullDay, final String description) {
        this.startTime = 0L;
        this.isFullDay = true;
        this.description = "";
        this.startTime = startTime;
        this.isFullDay = isFullDay;
        this.description = description;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.startTime = jceInputStream.read(this.startTime, 0, false);
        this.isFullDay = jceInputStream.read(this.isFullDay, 1, false);
        this.description = jceInputStream.readString(2, false);
    }

    /**
     * startTime and isFullDay are always written, and description is written only when it is
     * non-null.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.startTime, 0);
        jceOutputStream.write(this.isFullDay, 1);
        if (this.description != null) {
            jceOutputStream.write(this.description, 2);
        }
    }
}
