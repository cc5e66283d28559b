/*
 * Holds two strings, a URL and a coordinates string, and converts them to and from the JCE wire
 * format under tags 0 and 1. readFrom and writeTo must use the same tag for each field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PackageAction extends JceStruct {
    public String url = "";
    public String coordinatesStr = "";

    public PackageAction() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.url = stream.readString(0, false);
        this.coordinatesStr = stream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // A null field is skipped, so its tag is simply absent from the output.
        if (this.url != null) {
            stream.write(this.url, 0);
        }
        if (this.coordinatesStr != null) {
            stream.write(this.coordinatesStr, 1);
        }
    }

    public PackageAction(String url, String coordinatesStr) {
        this.url = url;
        this.coordinatesStr = coordinatesStr;
    }
}
