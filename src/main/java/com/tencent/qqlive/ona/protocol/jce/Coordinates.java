/*
 * Location record with a type code, float latitude and longitude, and a double accuracy at JCE
 * tags 0 to 3. writeTo always writes all four, yet readFrom marks every tag optional, so each
 * missing tag keeps the field's current value.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Coordinates extends JceStruct {
    public double accuracy = 0.0d;
    public float latitude = 0.0f;
    public float longitude = 0.0f;
    public int type = 0;

    public Coordinates(int type, float latitude, float longitude, double accuracy) {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    public Coordinates() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.latitude, 1);
        jceOutputStream.write(this.longitude, 2);
        jceOutputStream.write(this.accuracy, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // For example, decoding into a new instance a payload with only tags 0 and 3 leaves
        // latitude and longitude at 0.0f.
        this.type = jceInputStream.read(this.type, 0, false);
        this.latitude = jceInputStream.read(this.latitude, 1, false);
        this.longitude = jceInputStream.read(this.longitude, 2, false);
        this.accuracy = jceInputStream.read(this.accuracy, 3, false);
    }
}
