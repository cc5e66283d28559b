/*
 * Carries an image address together with three integers (width, height, color) and serializes them
 * with the Jce stream classes under tags 0 to 3. readFrom and writeTo use the same tag order, and
 * display and displaySimple print the same fields for debugging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Image extends JceStruct implements Cloneable {
    public String imageUrl = "";
    public int width = 0;
    public int height = 0;
    public int color = 0;

    /**
     * The no-argument form leaves the URL empty and all three ints at 0, and readFrom uses those
     * values as defaults for absent tags.
     */
    public Image() {
    }

    public Image(String imageUrl, int width, int height, int color) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
        this.color = color;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.imageUrl, "imageUrl");
        jceDisplayer.display(this.width, "width");
        jceDisplayer.display(this.height, "height");
        jceDisplayer.display(this.color, "color");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // The separator flag is true for every field but the last.
        jceDisplayer.displaySimple(this.imageUrl, true);
        jceDisplayer.displaySimple(this.width, true);
        jceDisplayer.displaySimple(this.height, true);
        jceDisplayer.displaySimple(this.color, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        Image image = (Image) o;
        return JceUtil.equals(this.imageUrl, image.imageUrl) && JceUtil.equals(this.width, image.width) && JceUtil.equals(this.height, image.height) && JceUtil.equals(this.color, image.color);
    }

    public int getColor() {
        return this.color;
    }

    public int getHeight() {
        return this.height;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getWidth() {
        return this.width;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Only tag 0, the URL, is flagged as required; tags 1 to 3 may be absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.imageUrl = jceInputStream.readString(0, true);
        // Each int read passes the field's current value as the default, so a missing optional tag
        // leaves the field unchanged.
        this.width = jceInputStream.read(this.width, 1, false);
        this.height = jceInputStream.read(this.height, 2, false);
        this.color = jceInputStream.read(this.color, 3, false);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * All four tags are written every time, since ints cannot be null; a zero width, height or
     * color is still sent.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.imageUrl, 0);
        jceOutputStream.write(this.width, 1);
        jceOutputStream.write(this.height, 2);
        jceOutputStream.write(this.color, 3);
    }

    /**
     * Shallow copy through Object.clone; with only a String and ints, the copy shares nothing
     * mutable with the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.Image";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.Image";
    }
}
