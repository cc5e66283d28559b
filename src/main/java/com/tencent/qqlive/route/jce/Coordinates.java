/*
 * JCE struct holding a location: a type code, a float latitude and longitude, and a double
 * accuracy, under tags 0 to 3.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Coordinates extends JceStruct {
    public int type = 0;
    public float latitude = 0.0f;
    public float longitude = 0.0f;
    public double accuracy = 0.0d;

    public Coordinates() {

    }

    public Coordinates(int type, float latitude, float longitude, double accuracy) {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // All four tags are read as not required, each call passing the field's current value.
        type = jceInputStream.read(type, 0, false);
        latitude = jceInputStream.read(latitude, 1, false);
        longitude = jceInputStream.read(longitude, 2, false);
        accuracy = jceInputStream.read(accuracy, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // All four fields are written without checks because primitives cannot be null, unlike the
        // string and array fields of the other structs.
        jceOutputStream.write(type, 0);
        jceOutputStream.write(latitude, 1);
        jceOutputStream.write(longitude, 2);
        jceOutputStream.write(accuracy, 3);
    }

}
