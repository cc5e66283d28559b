/*
 * Identifies an item by an integer scene and a string data key, carried as JCE tags 0 and 1. Both
 * tags are required on read, so every encoded message must include them. writeTo writes them in
 * that order without null checks. equals compares scene and then dataKey, and the display methods
 * print the pair for logs.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ShareItemDetailRequest extends JceStruct implements Cloneable {
    /**
     * Defaults to "" so a fresh instance always has a string to write at tag 1; writeTo has no
     * null check for this field.
     */
    public String dataKey = "";
    public int scene = 0;

    public ShareItemDetailRequest() {
    }

    /**
     * The arguments come scene first, matching tag order, although dataKey is declared first.
     */
    public ShareItemDetailRequest(int scene, String dataKey) {
        this.scene = scene;
        this.dataKey = dataKey;
    }

    public int getScene() {
        return this.scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getDataKey() {
        return this.dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ShareItemDetailRequest request = (ShareItemDetailRequest) o;
        return JceUtil.equals(this.scene, request.scene) && JceUtil.equals(this.dataKey, request.dataKey);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.scene, 0);
        // Written without a guard because readFrom requires tag 1; a message that left it out
        // could not be decoded.
        stream.write(this.dataKey, 1);
    }

    public void readFrom(JceInputStream stream) {
        this.scene = stream.read(this.scene, 0, true);
        // Decoding fails if either tag 0 or tag 1 is absent.
        this.dataKey = stream.readString(1, true);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.scene, "scene");
        displayer.display(this.dataKey, "dataKey");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.scene, true);
        displayer.displaySimple(this.dataKey, false);
    }

    public String className() {
        return "jce.ShareItemDetailRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ShareItemDetailRequest";
    }
}
