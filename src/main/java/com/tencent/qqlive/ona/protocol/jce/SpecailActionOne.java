/*
 * Holds six strings for a special action as JCE tags 1 to 6: app and scheme values for Android and
 * iOS, an H5 URL and a label. Every field is optional both ways, since writeTo skips nulls and
 * readFrom leaves absent tags as null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SpecailActionOne extends JceStruct {
    public String actionAppForAndroid = "";
    public String actionAppForIOS = "";
    public String actionH5Url = "";
    public String actionLabel = "";
    public String actionSchemeForAndroid = "";
    public String actionSchemeForIOS = "";

    /**
     * Parameter order matches tag order 1 to 6, which differs from the order in which the fields
     * are declared.
     */
    public SpecailActionOne(String actionAppForAndroid, String actionAppForIOS, String actionSchemeForAndroid, String actionSchemeForIOS, String actionH5Url, String actionLabel) {
        this.actionAppForAndroid = actionAppForAndroid;
        this.actionAppForIOS = actionAppForIOS;
        this.actionSchemeForAndroid = actionSchemeForAndroid;
        this.actionSchemeForIOS = actionSchemeForIOS;
        this.actionH5Url = actionH5Url;
        this.actionLabel = actionLabel;
    }

    public SpecailActionOne() {}

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Numbering starts at tag 1, and no field here uses tag 0.
        if (this.actionAppForAndroid != null) {
            jceOutputStream.write(this.actionAppForAndroid, 1);
        }
        if (this.actionAppForIOS != null) {
            jceOutputStream.write(this.actionAppForIOS, 2);
        }
        if (this.actionSchemeForAndroid != null) {
            jceOutputStream.write(this.actionSchemeForAndroid, 3);
        }
        if (this.actionSchemeForIOS != null) {
            jceOutputStream.write(this.actionSchemeForIOS, 4);
        }
        if (this.actionH5Url != null) {
            jceOutputStream.write(this.actionH5Url, 5);
        }
        if (this.actionLabel != null) {
            jceOutputStream.write(this.actionLabel, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Because every tag is optional, decoding input that has none of these tags succeeds. It
        // sets all six fields to null, replacing their empty defaults.
        this.actionAppForAndroid = jceInputStream.readString(1, false);
        this.actionAppForIOS = jceInputStream.readString(2, false);
        this.actionSchemeForAndroid = jceInputStream.readString(3, false);
        this.actionSchemeForIOS = jceInputStream.readString(4, false);
        this.actionH5Url = jceInputStream.readString(5, false);
        this.actionLabel = jceInputStream.readString(6, false);
    }
}
