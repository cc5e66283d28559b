/*
 * Holds a gesture's start and end times, color, distance and point string as JCE tags 0 to 4. They
 * are read and written in the same tag order, so each value lands in its own field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdGestureInfo extends JceStruct {
    public String color = "";
    public float distance = 0.0F;
    public String points = "";
    public int startTime = 0;
    public int endTime = 0;

    public AdGestureInfo() {
    }

    public AdGestureInfo(int startTime, int endTime, String color, float distance, String points) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.color = color;
        this.distance = distance;
        this.points = points;
    }

    public final void readFrom(JceInputStream stream) {
        this.startTime = stream.read(this.startTime, 0, false);
        this.endTime = stream.read(this.endTime, 1, false);
        this.color = stream.readString(2, false);
        // Read as a float with the current value as the fallback, so an absent tag 3 keeps
        // distance at 0.0 on a new object.
        this.distance = stream.read(this.distance, 3, false);
        this.points = stream.readString(4, false);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.startTime, 0);
        stream.write(this.endTime, 1);
        // Null strings are skipped and their tags omitted, whereas the int and float fields are
        // always written.
        if (this.color != null) {
            stream.write(this.color, 2);
        }
        stream.write(this.distance, 3);
        if (this.points != null) {
            stream.write(this.points, 4);
        }
    }
}
